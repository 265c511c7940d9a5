package d.a.a.di;

import d.a.a.navigation.LoginSource;
import app.viewmodel.ForgotPinViewModel;

/**
 * Stateless factory for ForgotPinViewModel, shared through INSTANCE.
 */
public final class ModelWrapperFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final ModelWrapperFactory INSTANCE;

   public ModelWrapperFactory() {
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
         // Only parameter.a() is read; a value that is not a LoginSource throws
         // ClassCastException.
         return new ForgotPinViewModel((LoginSource)parameter.a());
      }
   }

   static {
      ModelWrapperFactory instance = new ModelWrapperFactory();
      INSTANCE = instance;
   }
}
