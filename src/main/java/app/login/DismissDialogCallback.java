package app.login;

import android.app.AlertDialog;

import app.sdk.model.DoLogoutSdkModel;

import p.u.b.p_2;

import p.u.c.h;

public final class DismissDialogCallback extends p.u.c.i_2 implements p_2 {
    public final AstSdkHandler callback;

    public DismissDialogCallback(AstSdkHandler callback) {
        super(2);
        this.callback = callback;
    }

    // Dismisses the dialog and requests a logout.
    @Override
    public Object a(Object dialog, Object which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        if (alertDialog != null) {
            // Dismissal always precedes the logout request.
            alertDialog.dismiss();
            this.callback.processRequest(new DoLogoutSdkModel(null, 1, null));
            return p.p_2.a;
        }
        // A null dialog skips dismissal and logout; if this call returns, throw null raises a
        // NullPointerException.
        h.a("dialog");
        throw null;
    }
}
