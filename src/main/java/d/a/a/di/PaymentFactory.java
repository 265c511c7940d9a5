package d.a.a.di;

import android.app.Application;

import app.login.AstSdkHandler;
import app.login.UserRepository;
import app.viewmodel.MainViewModel;

/**
 * Stateless factory for MainViewModel. The parameters object must be non-null, but none of its
 * values are read.
 */
public final class PaymentFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final PaymentFactory INSTANCE;

   public PaymentFactory() {
      super(2);
   }

   @Override
   public Object a(Object receiver, Object prop) {
      s.a.c.m.a_2 $receiver = (s.a.c.m.a_2)receiver;
      s.a.c.j.a_2 it = (s.a.c.j.a_2)prop;
      if ($receiver == null) {
         p.u.c.h.a("$receiver");
         throw null;
      } else if (it == null) {
         p.u.c.h.a("it");
         throw null;
      } else {
         // All three dependencies are resolved from the receiver on every call, in this order.
         AstSdkHandler sdkHandler = (AstSdkHandler)$receiver.a(p.u.c.o_2.a(AstSdkHandler.class), null, null);
         UserRepository userRepository = (UserRepository)$receiver.a(p.u.c.o_2.a(UserRepository.class), null, null);
         Application application = (Application)$receiver.a(p.u.c.o_2.a(Application.class), null, null);
         return new MainViewModel(sdkHandler, userRepository, application);
      }
   }

   static {
      PaymentFactory instance = new PaymentFactory();
      INSTANCE = instance;
   }
}
