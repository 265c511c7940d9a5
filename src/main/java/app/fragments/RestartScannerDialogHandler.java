/*
 * Pop-up button callback for an invalid QR scan. It dismisses the dialog, then resumes the scanner
 * view reached through the observer's fragment, undoing the pause() done by QrScanObserver.
 */
package app.fragments;

import android.app.AlertDialog;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.ui.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RestartScannerDialogHandler extends Lambda implements Function2 {
    /**
     * Held only to reach its fragment's cached scanner view.
     */
    public final QrScanObserver observer;

    public RestartScannerDialogHandler(QrScanObserver qrScanObserver) {
        super(2);
        this.observer = qrScanObserver;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        AlertDialog alertDialog = (AlertDialog) obj;
        Integer num = (Integer) obj2;
        alertDialog.dismiss();
        ((DecoratedBarcodeView) this.observer.fragment.findCachedView(ViewIds.qr_scanner)).resume();
        return Unit.INSTANCE;
    }
}
