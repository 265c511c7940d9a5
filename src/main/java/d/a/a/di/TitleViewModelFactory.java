/*
 * A Koin definition lambda that builds a TitleViewModel from the String in the first parameter
 * position. A null scope or a null parameter set is rejected before the parameters are read, as in
 * the login factory. The static block creates the single shared INSTANCE.
 */
package d.a.a.di;

import app.viewmodel.TitleViewModel;

public final class TitleViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final TitleViewModelFactory INSTANCE;

   public TitleViewModelFactory() {
      // Arity 2 matches invoke's scope and parameter arguments.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters parameter = (org.koin.core.parameter.DefinitionParameters)parameters;
      // Although the scope is never used, a null scope still stops construction here.
      if ($receiver == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
         throw null;
      } else if (parameter == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameter, "<name for destructuring parameter 0>");
         throw null;
      } else {
         // A value from parameter.component1() that is not a String fails here with ClassCastException.
         return new TitleViewModel((String)parameter.component1());
      }
   }

   static {
      TitleViewModelFactory instance = new TitleViewModelFactory();
      INSTANCE = instance;
   }
}
