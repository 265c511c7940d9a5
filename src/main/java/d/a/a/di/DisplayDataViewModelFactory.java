/*
 * Koin definition lambda that builds a DisplayDataViewModel from the first definition parameter
 * alone, without resolving anything from the scope.
 */
package d.a.a.di;

import app.viewmodel.DisplayDataViewModel;

/**
 * Stateless factory for DisplayDataViewModel, shared through INSTANCE.
 */
public final class DisplayDataViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final DisplayDataViewModelFactory INSTANCE;

   public DisplayDataViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters parameter = (org.koin.core.parameter.DefinitionParameters)parameters;
      // The receiver is checked first, so when both arguments are null only the receiver name
      // appears in the exception.
      if ($receiver == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
         throw null;
      } else if (parameter == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameter, "<name for destructuring parameter 0>");
         throw null;
      } else {
         // A null string passes through, but any value that is not a String throws
         // ClassCastException.
         String value = (String)parameter.component1();
         return new DisplayDataViewModel(value);
      }
   }

   static {
      // The static block builds the shared instance once. The constructor stays public, so further
      // instances can still be made.
      DisplayDataViewModelFactory instance = new DisplayDataViewModelFactory();
      INSTANCE = instance;
   }
}
