package d.a.a.di;

import java.util.HashMap;

import app.login.UserRepository;
import d.a.a.navigation.AuthAction;
import app.viewmodel.LoginPopUpViewModel;

/**
 * Stateless factory for LoginPopUpViewModel, shared through INSTANCE.
 */
public final class MapKeyedFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final MapKeyedFactory INSTANCE;

   public MapKeyedFactory() {
      super(2);
   }

   @Override
   public Object a(Object receiver, Object parameters) {
      s.a.c.m.a_2 $receiver = (s.a.c.m.a_2)receiver;
      s.a.c.j.a_2 parameter = (s.a.c.j.a_2)parameters;
      // A null argument's name goes to p.u.c.h.a; if that call returns, throw null raises a
      // NullPointerException.
      if ($receiver == null) {
         p.u.c.h.a("$receiver");
         throw null;
      } else if (parameter == null) {
         p.u.c.h.a("<name for destructuring parameter 0>");
         throw null;
      } else {
         AuthAction action = (AuthAction)parameter.a();
         // The cast needs a HashMap; any other Map type throws ClassCastException.
         HashMap map = (HashMap)parameter.b();
         UserRepository userRepository = (UserRepository)$receiver.a(p.u.c.o_2.a(UserRepository.class), null, null);
         return new LoginPopUpViewModel(action, map, userRepository);
      }
   }

   static {
      MapKeyedFactory instance = new MapKeyedFactory();
      INSTANCE = instance;
   }
}
