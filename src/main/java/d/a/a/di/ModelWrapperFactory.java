package d.a.a.di;

import d.a.a.navigation.LoginSource;
import app.viewmodel.ForgotPinViewModel;

/**
 * Stateless factory for ForgotPinViewModel, shared through INSTANCE.
 */
public final class ModelWrapperFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final ModelWrapperFactory INSTANCE;

   public ModelWrapperFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters parameter = (org.koin.core.parameter.DefinitionParameters)parameters;
      if ($receiver == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
         throw null;
      } else if (parameter == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameter, "<name for destructuring parameter 0>");
         throw null;
      } else {
         // Only parameter.component1() is read; a value that is not a LoginSource throws
         // ClassCastException.
         return new ForgotPinViewModel((LoginSource)parameter.component1());
      }
   }

   static {
      ModelWrapperFactory instance = new ModelWrapperFactory();
      INSTANCE = instance;
   }
}
