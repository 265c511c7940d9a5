package d.a.a.di;

import app.viewmodel.LoginFormViewModel;

/**
 * Stateless factory for LoginFormViewModel. The parameters must be non-null but are never read.
 */
public final class EmptyFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final EmptyFactory INSTANCE;

   public EmptyFactory() {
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
         // Every call returns a new instance.
         return new LoginFormViewModel();
      }
   }

   static {
      EmptyFactory instance = new EmptyFactory();
      INSTANCE = instance;
   }
}
