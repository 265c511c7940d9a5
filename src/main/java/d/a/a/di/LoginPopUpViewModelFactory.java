/*
 * A Koin definition lambda that creates a LoginPopUpViewModel from a scope and the call's
 * parameters. It rejects a null scope or parameter set, then reads an AuthAction and a HashMap
 * from the first two parameter positions. It resolves a UserRepository from the same scope and
 * passes all three to the constructor. The static block creates the single shared INSTANCE.
 */
package d.a.a.di;

import java.util.HashMap;

import app.login.UserRepository;
import d.a.a.navigation.AuthAction;
import app.viewmodel.LoginPopUpViewModel;

public final class LoginPopUpViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final LoginPopUpViewModelFactory INSTANCE;

   public LoginPopUpViewModelFactory() {
      // Arity 2 matches invoke's two arguments: the scope and the parameters.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters parameter = (org.koin.core.parameter.DefinitionParameters)parameters;
      // A null argument's name goes to Intrinsics; if that call returns, throw null raises a
      // NullPointerException.
      if ($receiver == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
         throw null;
      } else if (parameter == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameter, "<name for destructuring parameter 0>");
         throw null;
      } else {
         // The parameters are read by position: the first must be an AuthAction and the second a
         // HashMap, otherwise the casts throw ClassCastException.
         AuthAction action = (AuthAction)parameter.component1();
         HashMap map = (HashMap)parameter.component2();
         // Resolved from the receiving scope with no qualifier and no parameters (the two nulls).
         UserRepository userRepository = (UserRepository)$receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
         return new LoginPopUpViewModel(action, map, userRepository);
      }
   }

   static {
      LoginPopUpViewModelFactory instance = new LoginPopUpViewModelFactory();
      INSTANCE = instance;
   }
}
