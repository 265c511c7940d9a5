/*
 * Acts as a two-argument Kotlin function used as a dialog button handler. It dismisses the
 * AlertDialog it receives and ignores the second argument. It then tells the login selection
 * fragment's view model that the error was dismissed.
 */
package app.fragments;

import android.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Anonymous listener for error dialog
 */
public final class DialogDismissHandler extends Lambda implements Function2 {
    public final LoginSelectionFragment fragment;


    @Override
    public final Object invoke(Object dialog, Object which) {
        // This throws ClassCastException if the first argument is not an AlertDialog.
        AlertDialog alertDialog = (AlertDialog) dialog;
        alertDialog.dismiss();
        LoginSelectionFragment.getViewModel(this.fragment).onErrorDismissed();
        return Unit.INSTANCE;
    }

    public DialogDismissHandler(LoginSelectionFragment n) {
        // Arity 2 matches invoke(dialog, which).
        super(2);
        this.fragment = n;
    }
}
