/*
 * Supplies Koin with QrScanViewModel objects built with no arguments. The receiver and parameters
 * must be non-null, but neither is used after the checks, and the one shared INSTANCE is set by
 * the static initializer when the class loads.
 */
package d.a.a.di;

import app.viewmodel.QrScanViewModel;

/**
 * Stateless factory for QrScanViewModel. The parameters must be non-null but are never read.
 */
public final class QrScanViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final QrScanViewModelFactory INSTANCE;

   public QrScanViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object prop) {
      // A receiver that is not a Scope fails this cast with ClassCastException before any null
      // check runs.
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)prop;
      if ($receiver == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
         throw null;
      } else if (it == null) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
         throw null;
      } else {
         // Every call returns a new instance.
         return new QrScanViewModel();
      }
   }

   static {
      QrScanViewModelFactory instance = new QrScanViewModelFactory();
      INSTANCE = instance;
   }
}
