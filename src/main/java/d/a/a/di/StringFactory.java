package d.a.a.di;

import app.viewmodel.DetailViewModel;

/**
 * Stateless factory for DetailViewModel, shared through INSTANCE.
 */
public final class StringFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final StringFactory INSTANCE;

   public StringFactory() {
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
         // Any value that is not a String throws ClassCastException here.
         String value = (String)parameter.a();
         return new DetailViewModel(value);
      }
   }

   static {
      StringFactory instance = new StringFactory();
      INSTANCE = instance;
   }
}
