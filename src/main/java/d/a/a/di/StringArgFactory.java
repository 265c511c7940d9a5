package d.a.a.di;

import app.viewmodel.TitleViewModel;

/**
 * Stateless factory for TitleViewModel; the single shared INSTANCE is created when the class
 * loads.
 */
public final class StringArgFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final StringArgFactory INSTANCE;

   public StringArgFactory() {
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
         // A value from parameter.a() that is not a String fails here with ClassCastException.
         return new TitleViewModel((String)parameter.a());
      }
   }

   static {
      StringArgFactory instance = new StringArgFactory();
      INSTANCE = instance;
   }
}
