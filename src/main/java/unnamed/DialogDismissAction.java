/*
 * Acts as a two-argument Kotlin function that takes an AlertDialog and an Integer and closes the
 * dialog. The second argument is still cast to Integer, so a value of another type fails with a
 * ClassCastException before any dismissal.
 */
package unnamed;

import android.app.AlertDialog;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Both shared instances behave the same: each dismisses the dialog passed in and returns Unit.
 */
public final class DialogDismissAction extends Lambda implements Function2 {
    public static final DialogDismissAction INSTANCE_0 = new DialogDismissAction(0);
    public static final DialogDismissAction INSTANCE_1 = new DialogDismissAction(1);
    public final int index;


    public DialogDismissAction(int index) {
        // super(2) declares an arity of two, which matches Function2.
        super(2);
        this.index = index;
    }

    @Override
    public final Object invoke(Object dialogObject, Object whichObject) {
        switch (this.index) {
            case 0:
                AlertDialog dialog = (AlertDialog) dialogObject;
                Integer which = (Integer) whichObject;
                // A null dialog is not dismissed; it reaches throw null after the parameter check.
                if (dialog != null) {
                    dialog.dismiss();
                    return kotlin.Unit.INSTANCE;
                }
                // The check reports the null under the parameter name "dialog".
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                throw null;
            case 1:
                AlertDialog dialog2 = (AlertDialog) dialogObject;
                Integer which2 = (Integer) whichObject;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return kotlin.Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(dialog2, "dialog");
                throw null;
            // Indices other than 0 and 1 throw a NullPointerException.
            default:
                throw null;
        }
    }
}
