/*
 * Dismisses the dialog, then for index 0 posts a RefreshFragmentModel wrapped in a SingleEvent to
 * the owner's errorEvents, and for index 1 refreshes the menu through the owner's router listener.
 */
package app.login

import android.app.AlertDialog
import app.fragments.MenuFragment
import app.menu.model.screen.RefreshFragmentModel
import app.util.SingleEvent

/** Dialog button callback; [index] selects the action run on [owner]. */
internal class CancelDialogClickListener(
    private val index: Int,
    private val owner: AstSdkHandler
) : Function2<AlertDialog, Int, Unit> {
    /**
     * The clicked position is ignored, and any index other than 0 or 1 throws
     * NullPointerException.
     */
    override fun invoke(dialog: AlertDialog, position: Int): Unit = when (index) {
        0 -> with(owner) {
            dialog.dismiss()
            errorEvents.postValue(SingleEvent(RefreshFragmentModel()))
        }
        1 -> with(owner) {
            dialog.dismiss()
            (routerListener as MenuFragment).refreshMenu()
        }
        else -> throw NullPointerException()
    }
}
