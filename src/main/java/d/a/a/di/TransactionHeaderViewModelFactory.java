/*
 * Gives Koin a new TransactionHeaderViewModel built from the first definition parameter. The
 * receiver must be a non-null Scope and the parameters non-null, though the scope is never asked
 * for anything. Parameter values after the first are ignored.
 */
package d.a.a.di;

import app.viewmodel.TransactionHeaderViewModel;

/**
 * Stateless factory for TransactionHeaderViewModel, shared through INSTANCE.
 */
public final class TransactionHeaderViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final TransactionHeaderViewModelFactory INSTANCE;

   public TransactionHeaderViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      // A parameters object that is not a DefinitionParameters throws ClassCastException here,
      // before its null check is reached.
      org.koin.core.parameter.DefinitionParameters parameter = (org.koin.core.parameter.DefinitionParameters)parameters;
      if ($receiver == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
         throw null;
      } else if (parameter == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameter, "<name for destructuring parameter 0>");
         throw null;
      } else {
         // A null string passes through; any value that is not a String throws ClassCastException.
         String value = (String)parameter.component1();
         return new TransactionHeaderViewModel(value);
      }
   }

   static {
      // Built once in the static initializer; with no other fields, the one object serves every
      // caller.
      TransactionHeaderViewModelFactory instance = new TransactionHeaderViewModelFactory();
      INSTANCE = instance;
   }
}
