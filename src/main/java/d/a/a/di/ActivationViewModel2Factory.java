package d.a.a.di;

import app.viewmodel.ActivationViewModel2;

/**
 * Stateless factory for ActivationViewModel2, shared through INSTANCE.
 */
public final class ActivationViewModel2Factory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final ActivationViewModel2Factory INSTANCE;

   public ActivationViewModel2Factory() {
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
         // The order a(), b(), c() must match the constructor's argument order; swapping them
         // silently swaps the values.
         String first = (String)parameter.component1();
         String second = (String)parameter.component2();
         String third = (String)parameter.component3();
         return new ActivationViewModel2(first, second, third);
      }
   }

   static {
      ActivationViewModel2Factory instance = new ActivationViewModel2Factory();
      INSTANCE = instance;
   }
}
