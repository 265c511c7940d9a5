package d.a.a.di;

import android.app.Application;

import app.login.UserRepository;
import app.viewmodel.SetupViewModel;

/**
 * Stateless factory for SetupViewModel; its single INSTANCE is created at class load.
 */
public final class OrderFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final OrderFactory INSTANCE;

   public OrderFactory() {
      super(2);
   }

   @Override
   public Object a(Object receiver, Object parameters) {
      s.a.c.m.a_2 $receiver = (s.a.c.m.a_2)receiver;
      s.a.c.j.a_2 parameter = (s.a.c.j.a_2)parameters;
      if ($receiver == null) {
         p.u.c.h.a("$receiver");
         throw null;
      } else if (parameter == null) {
         p.u.c.h.a("<name for destructuring parameter 0>");
         throw null;
      } else {
         // Any Number works here, and intValue() truncates, so 3.9 becomes 3. A null value throws
         // NullPointerException.
         int intValue = ((Number)parameter.a()).intValue();
         UserRepository userRepository = (UserRepository)$receiver.a(p.u.c.o_2.a(UserRepository.class), null, null);
         Application application = (Application)$receiver.a(p.u.c.o_2.a(Application.class), null, null);
         return new SetupViewModel(intValue, userRepository, application);
      }
   }

   static {
      OrderFactory instance = new OrderFactory();
      INSTANCE = instance;
   }
}
