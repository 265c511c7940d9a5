/*
 * Provides a stateless two-argument dialog button handler that dismisses the AlertDialog passed as
 * its first argument and does nothing else. The shared INSTANCE is used for the no-network pop-up
 * in ContinueClickObserver.
 */
package app.fragments;

import android.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog listener that only dismisses the dialog
 */
public final class DismissOnlyHandler extends Lambda implements Function2 {
    public static final DismissOnlyHandler INSTANCE = new DismissOnlyHandler();


    @Override
    public final Object invoke(Object dialog, Object which) {
        // The second argument is never read.
        AlertDialog alertDialog = (AlertDialog) dialog;
        alertDialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissOnlyHandler() {
        super(2);
    }
}
