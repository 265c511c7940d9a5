/*
 * Koin definition lambda that builds a ForgotPinViewModel from a single LoginSource definition
 * parameter. The scope is not used beyond its null check.
 */
package d.a.a.di;

import d.a.a.navigation.LoginSource;
import app.viewmodel.ForgotPinViewModel;

/**
 * Stateless factory for ForgotPinViewModel, shared through INSTANCE.
 */
public final class ForgotPinViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final ForgotPinViewModelFactory INSTANCE;

   public ForgotPinViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      // The casts run first, so a receiver that is not a Scope, or parameters that are not
      // DefinitionParameters, throw ClassCastException before any null check.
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
      // Assigned in the static initializer, so INSTANCE is set once when the class loads.
      ForgotPinViewModelFactory instance = new ForgotPinViewModelFactory();
      INSTANCE = instance;
   }
}
