/*
 * Koin definition lambda that passes the first definition parameter, cast to AuthAction, to a new
 * LoginTypeViewModel. The scope is only checked for null.
 */
package d.a.a.di;

import d.a.a.navigation.AuthAction;
import app.viewmodel.LoginTypeViewModel;

/**
 * Stateless factory for LoginTypeViewModel, shared through INSTANCE.
 */
public final class LoginTypeViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final LoginTypeViewModelFactory INSTANCE;

   public LoginTypeViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      // The receiver is cast before its null check, so a non-Scope object throws
      // ClassCastException rather than NullPointerException.
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters parameter = (org.koin.core.parameter.DefinitionParameters)parameters;
      if ($receiver == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
         throw null;
      } else if (parameter == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameter, "<name for destructuring parameter 0>");
         throw null;
      } else {
         // Only parameter.component1() is read, and it must be an AuthAction or null.
         return new LoginTypeViewModel((AuthAction)parameter.component1());
      }
   }

   static {
      // The instance is created once during class initialisation. invoke keeps no fields, so that
      // one object serves every call.
      LoginTypeViewModelFactory instance = new LoginTypeViewModelFactory();
      INSTANCE = instance;
   }
}
