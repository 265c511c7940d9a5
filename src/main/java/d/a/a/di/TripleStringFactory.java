package d.a.a.di;

import app.viewmodel.ViewInfoWebViewModel;

/**
 * Stateless factory for ViewInfoWebViewModel, shared through INSTANCE.
 */
public final class TripleStringFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final TripleStringFactory INSTANCE;

   public TripleStringFactory() {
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
         // The strings pass on in a(), b(), c() order; reordering changes which constructor
         // argument each one fills.
         String first = (String)parameter.a();
         String second = (String)parameter.b();
         String third = (String)parameter.c();
         return new ViewInfoWebViewModel(first, second, third);
      }
   }

   static {
      TripleStringFactory instance = new TripleStringFactory();
      INSTANCE = instance;
   }
}
