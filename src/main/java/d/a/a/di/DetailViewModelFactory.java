/*
 * Koin definition lambda that wraps the first definition parameter, a String, in a new
 * DetailViewModel. The scope is only checked for null.
 */
package d.a.a.di;

import app.viewmodel.DetailViewModel;

/**
 * Stateless factory for DetailViewModel, shared through INSTANCE.
 */
public final class DetailViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final DetailViewModelFactory INSTANCE;

   public DetailViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      // The scope and parameters casts come before the null checks, so wrong argument types fail
      // with ClassCastException ahead of them.
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters parameter = (org.koin.core.parameter.DefinitionParameters)parameters;
      if ($receiver == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
         throw null;
      } else if (parameter == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameter, "<name for destructuring parameter 0>");
         throw null;
      } else {
         // Any value that is not a String throws ClassCastException here.
         String value = (String)parameter.component1();
         // A null value is passed on to the constructor unchanged, and every call creates a
         // separate instance.
         return new DetailViewModel(value);
      }
   }

   static {
      DetailViewModelFactory instance = new DetailViewModelFactory();
      INSTANCE = instance;
   }
}
