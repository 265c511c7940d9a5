/*
 * Creates a SetupViewModel from one numeric definition parameter and two objects resolved from the
 * Koin scope. After the receiver and parameters pass their null checks, the first parameter is
 * narrowed to an int. UserRepository and then Application are looked up, and all three values go
 * to the constructor in that order.
 */
package d.a.a.di;

import android.app.Application;

import app.login.UserRepository;
import app.viewmodel.SetupViewModel;

/**
 * Stateless factory for SetupViewModel; its single INSTANCE is created at class load.
 */
public final class SetupViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final SetupViewModelFactory INSTANCE;

   public SetupViewModelFactory() {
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
         // Any Number works here, and intValue() truncates, so 3.9 becomes 3. A null value throws
         // NullPointerException.
         int intValue = ((Number)parameter.component1()).intValue();
         // Both lookups pass no qualifier and no parameters, so each resolves the scope's plain
         // definition for the type; AppModules declares UserRepository as a single, so every
         // SetupViewModel gets the same repository.
         UserRepository userRepository = (UserRepository)$receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
         Application application = (Application)$receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Application.class), null, null);
         return new SetupViewModel(intValue, userRepository, application);
      }
   }

   static {
      SetupViewModelFactory instance = new SetupViewModelFactory();
      INSTANCE = instance;
   }
}
