package d.a.a.di;

import d.a.a.navigation.AuthAction;
import app.viewmodel.LoginTypeViewModel;

/**
 * Stateless factory for LoginTypeViewModel, shared through INSTANCE.
 */
public final class ItemFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final ItemFactory INSTANCE;

   public ItemFactory() {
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
         // Only parameter.a() is read, and it must be an AuthAction or null.
         return new LoginTypeViewModel((AuthAction)parameter.a());
      }
   }

   static {
      ItemFactory instance = new ItemFactory();
      INSTANCE = instance;
   }
}
