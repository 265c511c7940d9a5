package d.a.a.di;

import java.util.HashMap;

import app.login.UserRepository;
import d.a.a.navigation.LoginPurpose;
import app.viewmodel.CustomLoginViewModel;

/**
 * Stateless factory for CustomLoginViewModel, shared through INSTANCE.
 */
public final class TransferFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final TransferFactory INSTANCE;

   public TransferFactory() {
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
         LoginPurpose purpose = (LoginPurpose)parameter.a();
         // A null Boolean throws NullPointerException on unboxing. The third value must be a
         // HashMap; any other Map type fails the cast.
         boolean booleanValue = ((Boolean)parameter.b()).booleanValue();
         HashMap map = (HashMap)parameter.c();
         UserRepository userRepository = (UserRepository)$receiver.a(p.u.c.o_2.a(UserRepository.class), null, null);
         return new CustomLoginViewModel(purpose, booleanValue, map, userRepository);
      }
   }

   static {
      TransferFactory instance = new TransferFactory();
      INSTANCE = instance;
   }
}
