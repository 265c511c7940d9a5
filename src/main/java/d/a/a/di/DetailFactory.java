package d.a.a.di;

import android.app.Application;

import app.login.UserRepository;
import d.a.a.navigation.LoginState;
import app.viewmodel.MenuViewModel2;

/**
 * Stateless factory for MenuViewModel2, shared through INSTANCE.
 */
public final class DetailFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final DetailFactory INSTANCE;

   public DetailFactory() {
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
         LoginState state = (LoginState)parameter.a();
         // Only the LoginState comes from the parameters. UserRepository and Application are
         // resolved from the receiver on each call.
         UserRepository userRepository = (UserRepository)$receiver.a(p.u.c.o_2.a(UserRepository.class), null, null);
         Application application = (Application)$receiver.a(p.u.c.o_2.a(Application.class), null, null);
         return new MenuViewModel2(state, userRepository, application);
      }
   }

   static {
      DetailFactory instance = new DetailFactory();
      INSTANCE = instance;
   }
}
