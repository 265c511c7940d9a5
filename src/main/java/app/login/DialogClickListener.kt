/*
 * Runs a dialog button click according to an integer action code: code 0 posts a SplashModel,
 * codes 1 to 6 confirm through the handler, and code 7 logs out, each also dismissing the dialog.
 */
package app.login

import android.app.AlertDialog
import app.menu.model.screen.SplashModel

class DialogClickListener(
    private val action: Int,
    private val handler: AstSdkHandler
) : (AlertDialog, Int) -> Unit {
    override fun invoke(dialog: AlertDialog, which: Int) {
        when (action) {
            0 -> {
                handler.postState(SplashModel())
                dialog.dismiss()
            }
            1, 2, 3, 4, 6 -> {
                handler.onDialogConfirmed()
                dialog.dismiss()
            }
            // Codes 1 to 4 and 6 confirm and then dismiss, but code 5 dismisses first.
            5 -> {
                dialog.dismiss()
                handler.onDialogConfirmed()
            }
            7 -> {
                dialog.dismiss()
                handler.logout()
            }
            else -> throw NullPointerException()
        }
    }
}
