/*
 * Stateless dialog callback whose only effect is to dismiss the dialog passed as its first
 * argument.
 */
package app.fragments;

import android.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogHandler extends Lambda implements Function2 {
    /**
     * The class has no fields, so this one shared object serves wherever it is passed.
     */
    public static final DismissDialogHandler INSTANCE = new DismissDialogHandler();

    public DismissDialogHandler() {
        // super(2) sets the Kotlin lambda's arity to match the two invoke arguments.
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        AlertDialog alertDialog = (AlertDialog) obj;
        Integer num = (Integer) obj2;
        alertDialog.dismiss();
        return Unit.INSTANCE;
    }
}
