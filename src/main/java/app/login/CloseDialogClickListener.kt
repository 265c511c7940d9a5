package app.login

import android.app.AlertDialog
import d.e.a.b.c.l.r_2

/** Dialog button callback; [index] selects the action run on [owner]. */
internal class CloseDialogClickListener(
    private val index: Int,
    private val owner: AstSdkHandler
) : Function2<AlertDialog, Int, Unit> {
    /**
     * The clicked position is ignored; indexes 0, 1 and 2 act identically, and any other index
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
            r_2.a(owner)
        }
        else -> throw NullPointerException()
    }
}
