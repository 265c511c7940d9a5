package app.fragments;

import android.app.AlertDialog;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.ui.ViewIds;
import p.u.c.h;

public final class ScannerDialogCallback extends p.u.c.i_2 implements p.u.b.p_2 {
    public final QrResultObserver owner;

    public ScannerDialogCallback(QrResultObserver qrResultObserver) {
        super(2);
        this.owner = qrResultObserver;
    }

    @Override
    public Object a(Object obj, Object obj2) {
        AlertDialog alertDialog = (AlertDialog) obj;
        // A null dialog always ends by throwing. Only a non-null dialog is dismissed before the
        // scanner view's c() runs.
        if (alertDialog != null) {
            alertDialog.dismiss();
            ((DecoratedBarcodeView) this.owner.fragment.findCachedView(ViewIds.qr_scanner)).c();
            return p.p_2.a;
        }
        h.a("dialog");
        throw null;
    }
}
