/*
 * Button callback for the popup shown after biometrics are disabled: it takes the dialog and the
 * pressed button, dismisses the dialog, has the main activity send a DoLogoutSdkModel logout
 * request, and returns Unit.
 */
package app.ui;

import android.app.AlertDialog;

import app.sdk.model.DoLogoutSdkModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PinDialogDismissListener extends Lambda implements Function2 {
    public final ActivityEventObserver observer;

    public PinDialogDismissListener(ActivityEventObserver activityEventObserver) {
        // The arity of 2 matches invoke's two arguments, the dialog and the button.
        super(2);
        this.observer = activityEventObserver;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        AlertDialog alertDialog = (AlertDialog) obj;
        Integer which = (Integer) obj2;
        // A null dialog makes checkNotNullParameter throw, so nothing is dismissed or sent.
        if (alertDialog == null) {
            Intrinsics.checkNotNullParameter(alertDialog, "dialog");
            throw null;
        }
        alertDialog.dismiss();
        this.observer.activity.sendRequest(new DoLogoutSdkModel());
        return Unit.INSTANCE;
    }
}
