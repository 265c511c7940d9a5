package app.login

import android.app.AlertDialog

/** Dialog button callback; [index] selects the action run on [owner]. */
internal class DismissDialogClickListener(
    private val index: Int,
    private val owner: AstSdkHandler
) : Function2<AlertDialog, Int, Unit> {
    /**
     * The clicked position is ignored; all three indexes dismiss and then run logout, and any other
     * index throws NullPointerException.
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
