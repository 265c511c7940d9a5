/*
 * Routes a login-option dialog press to an owner action chosen by the index fixed at construction.
 * Every case dismisses the dialog first. Indexes 0, 2, 3, 4 and 10 log out, index 1 triggers a
 * reset, indexes 5 to 8 post a CustomLoginModel, and index 9 locks the session and posts a
 * PIN-resync popup.
 */
package app.login

import android.app.AlertDialog
import app.menu.model.screen.LoginPopupModel
import app.screen.model.custom.CustomLoginModel
import d.a.a.navigation.AuthAction
import d.a.a.navigation.LoginPurpose

/** Dialog button callback; [index] selects the action run on [owner]. */
internal class LoginOptionClickListener(
    private val index: Int,
    private val owner: AstSdkHandler
) : Function2<AlertDialog, Int, Unit> {
    /**
     * The position argument is ignored, and indexes outside 0 to 10 throw NullPointerException.
     */
    override fun invoke(dialog: AlertDialog, position: Int): Unit = when (index) {
        0 -> with(owner) {
            dialog.dismiss()
            logout()
        }
        1 -> with(owner) {
            dialog.dismiss()
            triggerReset()
        }
        2 -> with(owner) {
            dialog.dismiss()
            logout()
        }
        3 -> with(owner) {
            dialog.dismiss()
            logout()
        }
        4 -> with(owner) {
            dialog.dismiss()
            logout()
        }
        // Indexes 5 to 8 differ only in their LoginPurpose. Each passes false and an empty map,
        // and none of them logs out first.
        5 -> with(owner) {
            dialog.dismiss()
            postState(CustomLoginModel(LoginPurpose.LOGIN_FOR_APP_TO_APP_OTP_WITH_DATA, false, HashMap()))
        }
        6 -> with(owner) {
            dialog.dismiss()
            postState(CustomLoginModel(LoginPurpose.LOGIN_FOR_APP_TO_APP_OTP_WITHOUT_DATA, false, HashMap()))
        }
        7 -> with(owner) {
            dialog.dismiss()
            postState(CustomLoginModel(LoginPurpose.LOGIN_FOR_WEB_TO_APP_WITH_DATA, false, HashMap()))
        }
        8 -> with(owner) {
            dialog.dismiss()
            postState(CustomLoginModel(LoginPurpose.LOGIN_FOR_WEB_TO_APP_WITHOUT_DATA, false, HashMap()))
        }
        9 -> with(owner) {
            dialog.dismiss()
            // sessionLocked is already true when the LOGIN_TYPE_CHANGE_PIN_RESYNC popup state is
            // posted.
            sessionLocked = true
            postState(LoginPopupModel(AuthAction.LOGIN_TYPE_CHANGE_PIN_RESYNC, HashMap()))
        }
        10 -> with(owner) {
            dialog.dismiss()
            logout()
        }
        else -> throw NullPointerException()
    }
}
