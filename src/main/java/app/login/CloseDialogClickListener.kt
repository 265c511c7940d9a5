/*
 * Dismisses the dialog and then logs the owner out for every index from 0 to 2, so the three
 * indexes behave the same and the clicked position is never read.
 */
package app.login

import android.app.AlertDialog

/** Dialog button callback; [index] selects the action run on [owner]. */
internal class CloseDialogClickListener(
    private val index: Int,
    private val owner: AstSdkHandler
) : Function2<AlertDialog, Int, Unit> {
    /**
     * Indexes outside 0 to 2 throw NullPointerException instead of being ignored.
     */
    override fun invoke(dialog: AlertDialog, position: Int): Unit = when (index) {
        0 -> with(owner) {
            dialog.dismiss()
            logout()
        }
        1 -> with(owner) {
            dialog.dismiss()
            logout()
        }
        2 -> with(owner) {
            dialog.dismiss()
            logout()
        }
        else -> throw NullPointerException()
    }
}
