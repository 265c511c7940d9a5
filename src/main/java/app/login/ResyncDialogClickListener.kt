/*
 * Handles a resync dialog press: indexes 0 and 1 dismiss the dialog and log out, while index 2
 * dismisses it, turns on the loading state and asks the SDK to deactivate.
 */
package app.login

import android.app.AlertDialog

/** Dialog button callback; [index] selects the action run on [owner]. */
internal class ResyncDialogClickListener(
    private val index: Int,
    private val owner: AstSdkHandler
) : Function2<AlertDialog, Int, Unit> {
    /**
     * The clicked position is unused, and any index other than 0 to 2 throws NullPointerException.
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
            showLoadingState(true)
            sdk.doDeactivate(null)
        }
        else -> throw NullPointerException()
    }
}
