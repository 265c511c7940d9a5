/*
 * Builds a VisibilityViewModel for Koin from one Boolean definition parameter, which is unboxed to
 * a primitive before the constructor call. The receiver and parameters are cast and null-checked
 * first, and the scope is otherwise unused. The single INSTANCE is created when the class loads.
 */
package d.a.a.di;

import app.viewmodel.VisibilityViewModel;

/**
 * Stateless factory for VisibilityViewModel, shared through INSTANCE.
 */
public final class VisibilityViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final VisibilityViewModelFactory INSTANCE;

   public VisibilityViewModelFactory() {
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
         // Never reached: the check above throws, because parameter is null in this branch.
         throw null;
      } else {
         // A null value throws NullPointerException on unboxing; a value that is not a Boolean
         // throws ClassCastException.
         boolean booleanValue = ((Boolean)parameter.component1()).booleanValue();
         return new VisibilityViewModel(booleanValue);
      }
   }

   static {
      VisibilityViewModelFactory instance = new VisibilityViewModelFactory();
      INSTANCE = instance;
   }
}
