package d.a.a.di;

import app.viewmodel.VisibilityViewModel;

/**
 * Stateless factory for VisibilityViewModel, shared through INSTANCE.
 */
public final class BooleanFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final BooleanFactory INSTANCE;

   public BooleanFactory() {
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
         // A null value throws NullPointerException on unboxing; a value that is not a Boolean
         // throws ClassCastException.
         boolean booleanValue = ((Boolean)parameter.a()).booleanValue();
         return new VisibilityViewModel(booleanValue);
      }
   }

   static {
      BooleanFactory instance = new BooleanFactory();
      INSTANCE = instance;
   }
}
