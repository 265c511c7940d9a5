package app.fragments;

import android.app.AlertDialog;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import kotlin.jvm.internal.Intrinsics;

public final class ScannerDialogCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final QrResultObserver owner;

    public ScannerDialogCallback(QrResultObserver qrResultObserver) {
        super(2);
        this.owner = qrResultObserver;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        AlertDialog alertDialog = (AlertDialog) obj;
        // A null dialog always ends by throwing. Only a non-null dialog is dismissed before the
        // scanner view's resume() runs.
        if (alertDialog != null) {
            alertDialog.dismiss();
            SecOpticQrFragment.bindingOf(this.owner.fragment).barcodeView.resume();
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(alertDialog, "dialog");
        throw null;
    }
}
