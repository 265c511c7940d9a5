/*
 * Maps the index fixed at construction to one of several outcomes on the owner: logging out,
 * posting a refresh event, locking the session and showing the start page, or clearing the
 * session.
 */
package app.login

import android.app.AlertDialog
import app.menu.model.screen.RefreshFragmentModel
import app.util.SingleEvent

/** Dialog button callback; [index] selects the action run on [owner]. */
internal class ErrorDialogClickListener(
    private val index: Int,
    private val owner: AstSdkHandler
) : Function2<AlertDialog, Int, Unit> {
    override fun invoke(dialog: AlertDialog, position: Int): Unit = when (index) {
        0 -> with(owner) {
            dialog.dismiss()
            logout()
        }
        1 -> with(owner) {
            dialog.dismiss()
            errorEvents.postValue(SingleEvent(RefreshFragmentModel()))
        }
        2 -> with(owner) {
            dialog.dismiss()
            // The session flag is set first, then the refresh event is posted, and only then is
            // the start page shown.
            sessionLocked = true
            errorEvents.postValue(SingleEvent(RefreshFragmentModel()))
            showStartPage()
        }
        // Index 3 clears the session without dismissing the dialog, unlike every other case.
        3 -> with(owner) {
            clearSession()
        }
        4 -> with(owner) {
            dialog.dismiss()
            logout()
        }
        else -> throw NullPointerException()
    }
}
