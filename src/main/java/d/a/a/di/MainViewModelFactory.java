/*
 * Koin definition lambda that builds a MainViewModel entirely from the receiving scope. It
 * resolves an AstSdkHandler, a UserRepository and an Application by type and passes them to the
 * constructor in that order. The definition parameters only gate the call through a null check.
 */
package d.a.a.di;

import android.app.Application;

import app.login.AstSdkHandler;
import app.login.UserRepository;
import app.viewmodel.MainViewModel;

/**
 * Stateless factory for MainViewModel. The parameters object must be non-null, but none of its
 * values are read.
 */
public final class MainViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final MainViewModelFactory INSTANCE;

   public MainViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object prop) {
      // Casting comes before the null checks, so an argument of the wrong type throws
      // ClassCastException first.
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)prop;
      if ($receiver == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
         throw null;
      } else if (it == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
         throw null;
      } else {
         // All three dependencies are resolved from the receiver on every call, in this order.
         AstSdkHandler sdkHandler = (AstSdkHandler)$receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AstSdkHandler.class), null, null);
         UserRepository userRepository = (UserRepository)$receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
         // Each lookup uses no qualifier and no parameters, so the default definition of each type
         // visible to this scope is used. An exception from any lookup propagates before
         // MainViewModel is constructed.
         Application application = (Application)$receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Application.class), null, null);
         return new MainViewModel(sdkHandler, userRepository, application);
      }
   }

   static {
      MainViewModelFactory instance = new MainViewModelFactory();
      INSTANCE = instance;
   }
}
