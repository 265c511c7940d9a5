package d.a.a.di;

import android.content.Context;

import app.login.UserRepository;

/**
 * Stateless factory for UserRepository. The second argument must be non-null but is never read.
 */
public final class UserRepositoryFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final UserRepositoryFactory INSTANCE;

   public UserRepositoryFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object prop) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)prop;
      if ($receiver == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
         throw null;
      } else if (it == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
         throw null;
      } else {
         // The Context is resolved on every call, and each call builds a new UserRepository.
         return new UserRepository((Context)$receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null));
      }
   }

   static {
      UserRepositoryFactory instance = new UserRepositoryFactory();
      INSTANCE = instance;
   }
}
