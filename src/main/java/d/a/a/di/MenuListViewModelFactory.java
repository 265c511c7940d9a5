/*
 * Koin definition lambda that builds a MenuListViewModel from one LoginState definition parameter
 * together with a UserRepository and an Application resolved from the receiving scope. The
 * parameter is cast first, then the two lookups run, and their results go to the constructor in
 * that order.
 */
package d.a.a.di;

import android.app.Application;

import app.login.UserRepository;
import d.a.a.navigation.LoginState;
import app.viewmodel.MenuListViewModel;

/**
 * Stateless factory for MenuListViewModel, shared through INSTANCE.
 */
public final class MenuListViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final MenuListViewModelFactory INSTANCE;

   public MenuListViewModelFactory() {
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
         // A null LoginState passes the cast; any other type throws ClassCastException before the
         // scope is queried.
         LoginState state = (LoginState)parameter.component1();
         // Only the LoginState comes from the parameters. UserRepository and Application are
         // resolved from the receiver on each call.
         UserRepository userRepository = (UserRepository)$receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
         // Both lookups pass no qualifier and no parameters, so the scope's default definition for
         // each type is used.
         Application application = (Application)$receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Application.class), null, null);
         return new MenuListViewModel(state, userRepository, application);
      }
   }

   static {
      MenuListViewModelFactory instance = new MenuListViewModelFactory();
      INSTANCE = instance;
   }
}
