package d.a.a.di;

import app.viewmodel.CreatePinViewModel;

/**
 * Stateless factory for CreatePinViewModel, shared through INSTANCE.
 */
public final class TripleStringFactory2 extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final TripleStringFactory2 INSTANCE;

   public TripleStringFactory2() {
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
         // The order a(), b(), c() must match the constructor's argument order; swapping them
         // silently swaps the values.
         String first = (String)parameter.a();
         String second = (String)parameter.b();
         String third = (String)parameter.c();
         return new CreatePinViewModel(first, second, third);
      }
   }

   static {
      TripleStringFactory2 instance = new TripleStringFactory2();
      INSTANCE = instance;
   }
}
