package app.login

import android.app.AlertDialog

/**
 * Click listener that only dismisses the dialog.
 */
object DismissDialogListener : (AlertDialog, Int) -> Unit {
    /**
     * The button index is ignored, so every button just dismisses.
     */
    override fun invoke(dialog: AlertDialog, which: Int) {
        dialog.dismiss()
    }
}
