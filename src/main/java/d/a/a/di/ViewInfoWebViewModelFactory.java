/*
 * Produces a ViewInfoWebViewModel for Koin from three String definition parameters, read as the
 * first, second and third values. Both arguments must pass non-null checks first. The scope is
 * cast but never consulted, and values beyond the third are ignored.
 */
package d.a.a.di;

import app.viewmodel.ViewInfoWebViewModel;

/**
 * Stateless factory for ViewInfoWebViewModel, shared through INSTANCE.
 */
public final class ViewInfoWebViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final ViewInfoWebViewModelFactory INSTANCE;

   public ViewInfoWebViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      // Both casts run before the null checks: a null stays null and is caught below, while an
      // object of the wrong type throws ClassCastException here.
      org.koin.core.parameter.DefinitionParameters parameter = (org.koin.core.parameter.DefinitionParameters)parameters;
      if ($receiver == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
         throw null;
      } else if (parameter == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameter, "<name for destructuring parameter 0>");
         throw null;
      } else {
         // The strings pass on in a(), b(), c() order; reordering changes which constructor
         // argument each one fills.
         String first = (String)parameter.component1();
         String second = (String)parameter.component2();
         String third = (String)parameter.component3();
         return new ViewInfoWebViewModel(first, second, third);
      }
   }

   static {
      // One object for all callers, created as the class initializes.
      ViewInfoWebViewModelFactory instance = new ViewInfoWebViewModelFactory();
      INSTANCE = instance;
   }
}
