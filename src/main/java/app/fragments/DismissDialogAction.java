/*
 * Provides one shared two-argument callback that dismisses the AlertDialog it is given and returns
 * Unit, ignoring the Integer argument; ActionObserver passes INSTANCE to its duplicate-alias
 * popup.
 */
package app.fragments;

import android.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda<Unit> implements Function2<AlertDialog, Integer, Unit> {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        // Passes 2 as the arity to Lambda, matching the two parameters of invoke.
        super(2);
    }

    @Override
    public Unit invoke(AlertDialog alertDialog, Integer num) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(alertDialog, "dialog");
        throw null;
    }
}
