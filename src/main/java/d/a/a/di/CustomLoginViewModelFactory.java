/*
 * Koin definition lambda that assembles a CustomLoginViewModel from three positional definition
 * parameters (a LoginPurpose, a Boolean and a HashMap) plus a UserRepository resolved from the
 * receiving scope. The parameters are read before the repository lookup, so a bad parameter fails
 * before the scope is consulted.
 */
package d.a.a.di;

import java.util.HashMap;

import app.login.UserRepository;
import d.a.a.navigation.LoginPurpose;
import app.viewmodel.CustomLoginViewModel;

/**
 * Stateless factory for CustomLoginViewModel, shared through INSTANCE.
 */
public final class CustomLoginViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final CustomLoginViewModelFactory INSTANCE;

   public CustomLoginViewModelFactory() {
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
         // Null passes this cast; only a value of another type throws ClassCastException.
         LoginPurpose purpose = (LoginPurpose)parameter.component1();
         // A null Boolean throws NullPointerException on unboxing. The third value must be a
         // HashMap; any other Map type fails the cast.
         boolean booleanValue = ((Boolean)parameter.component2()).booleanValue();
         HashMap map = (HashMap)parameter.component3();
         // Resolved with no qualifier and no parameters on each invocation, so it gets the default
         // UserRepository definition visible to this scope.
         UserRepository userRepository = (UserRepository)$receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
         return new CustomLoginViewModel(purpose, booleanValue, map, userRepository);
      }
   }

   static {
      CustomLoginViewModelFactory instance = new CustomLoginViewModelFactory();
      INSTANCE = instance;
   }
}
