/*
 * Turns a Koin scope and definition parameters into a PinSelectionViewModel. Both must be
 * non-null, and the receiver is cast to Scope but otherwise unused. The first three parameter
 * values are cast to String and handed to the constructor in that order; any further values are
 * ignored.
 */
package d.a.a.di;

import app.viewmodel.PinSelectionViewModel;

/**
 * Stateless factory for PinSelectionViewModel, shared through INSTANCE.
 */
public final class PinSelectionViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final PinSelectionViewModelFactory INSTANCE;

   public PinSelectionViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      // Casting before the null checks does no harm: a null casts to null and then fails the check
      // below, while an object of the wrong type throws ClassCastException right here.
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters parameter = (org.koin.core.parameter.DefinitionParameters)parameters;
      if ($receiver == null) {
         // This call throws for the null receiver, so the throw null after it is never executed.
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
         return new PinSelectionViewModel(first, second, third);
      }
   }

   static {
      PinSelectionViewModelFactory instance = new PinSelectionViewModelFactory();
      INSTANCE = instance;
   }
}
