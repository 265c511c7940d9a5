package app.login

import android.app.AlertDialog
import d.e.a.b.c.l.r_2

/** Dialog button callback; [index] selects the action run on [owner]. */
internal class ResyncDialogClickListener(
    private val index: Int,
    private val owner: AstSdkHandler
) : Function2<AlertDialog, Int, Unit> {
    /**
     * The clicked position is ignored; indexes 0 and 1 act alike, and any index outside 0 to 2
     * throws NullPointerException.
     */
    override fun invoke(dialog: AlertDialog, position: Int): Unit = when (index) {
        0 -> with(owner) {
            dialog.dismiss()
            r_2.a(owner)
        }
        1 -> with(owner) {
            dialog.dismiss()
            r_2.a(owner)
        }
        2 -> with(owner) {
            dialog.dismiss()
            // The loading state is shown before deactivation starts.
            showLoadingState(true)
            sdk.doDeactivate(null)
        }
        else -> throw NullPointerException()
    }
}
