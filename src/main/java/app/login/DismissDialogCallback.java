/*
 * Handles a two-argument dialog button callback: a non-null dialog is dismissed, then a normal
 * logout request goes to the stored handler; a null dialog throws.
 */
package app.login;

import android.app.AlertDialog;

import app.auth.action.FlowAction;
import app.sdk.model.DoLogoutSdkModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogCallback extends kotlin.jvm.internal.Lambda implements Function2 {
    public final AstSdkHandler callback;

    public DismissDialogCallback(AstSdkHandler callback) {
        // Arity 2 matches the two arguments that invoke takes as a Function2.
        super(2);
        this.callback = callback;
    }

    // Dismisses the dialog and requests a logout.
    @Override
    public Object invoke(Object dialog, Object which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
            this.callback.onDoAuthTransaction(new DoLogoutSdkModel(FlowAction.DO_LOGOUT_NORMAL));
            return kotlin.Unit.INSTANCE;
        }
        // Only a null dialog gets here, and this check throws for it.
        Intrinsics.checkNotNullParameter(alertDialog, "dialog");
        throw null;
    }
}
