/*
 * Dismisses the dialog, then acts on the handler held by an AstSdkHandler.ConfirmDialog: index 0
 * triggers a reset, and indexes 1 to 4 log out.
 */
package app.login

import android.app.AlertDialog

/** Dialog button callback; [index] selects the action run on the holder's handler. */
internal class ConfirmDialogClickListener(
    private val index: Int,
    private val holder: AstSdkHandler.ConfirmDialog
) : Function2<AlertDialog, Int, Unit> {
    /**
     * The dismiss comes before the handler call in every case, so the dialog is closed before
     * reset or logout starts. The position argument is unused, and indexes outside 0 to 4 throw
     * NullPointerException.
     */
    override fun invoke(dialog: AlertDialog, position: Int): Unit = when (index) {
        0 -> with(holder) {
            dialog.dismiss()
            handler.triggerReset()
        }
        1 -> with(holder) {
            dialog.dismiss()
            handler.logout()
        }
        2 -> with(holder) {
            dialog.dismiss()
            handler.logout()
        }
        3 -> with(holder) {
            dialog.dismiss()
            handler.logout()
        }
        4 -> with(holder) {
            dialog.dismiss()
            handler.logout()
        }
        else -> throw NullPointerException()
    }
}
