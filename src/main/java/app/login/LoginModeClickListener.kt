package app.login

import android.app.AlertDialog
import app.menu.model.screen.LoginPopupModel
import app.menu.model.screen.SecOpticQrFragmentModel
import app.screen.model.custom.CustomLoginModel
import d.a.a.navigation.AuthAction
import d.a.a.navigation.LoginPurpose
import com.mcbbank.mcb2faapps.R

/** Dialog button callback; [index] selects the action run on [owner]. */
internal class LoginModeClickListener(
    private val index: Int,
    private val owner: AstSdkHandler
) : Function2<AlertDialog, Int, Unit> {
    /**
     * The clicked position is ignored; index alone picks the action. Indexes 0 to 5 dismiss, run
     * logout only when no offline PIN is available, then post a screen state. Any index outside 0
     * to 8 throws NullPointerException.
     */
    override fun invoke(dialog: AlertDialog, position: Int): Unit = when (index) {
        0 -> with(owner) {
            dialog.dismiss()
            if (!isOfflinePinAvailable()) logout()
            postState(CustomLoginModel(LoginPurpose.LOGIN_FOR_APP_TO_APP_OTP_WITH_DATA, false, HashMap()))
        }
        1 -> with(owner) {
            dialog.dismiss()
            if (!isOfflinePinAvailable()) logout()
            postState(CustomLoginModel(LoginPurpose.LOGIN_FOR_APP_TO_APP_OTP_WITHOUT_DATA, false, HashMap()))
        }
        2 -> with(owner) {
            dialog.dismiss()
            if (!isOfflinePinAvailable()) logout()
            postState(CustomLoginModel(LoginPurpose.LOGIN_FOR_WEB_TO_APP_WITH_DATA, false, HashMap()))
        }
        3 -> with(owner) {
            dialog.dismiss()
            if (!isOfflinePinAvailable()) logout()
            postState(CustomLoginModel(LoginPurpose.LOGIN_FOR_WEB_TO_APP_WITHOUT_DATA, false, HashMap()))
        }
        4 -> with(owner) {
            dialog.dismiss()
            if (!isOfflinePinAvailable()) logout()
            postState(LoginPopupModel(AuthAction.OTP, HashMap()))
        }
        5 -> with(owner) {
            dialog.dismiss()
            if (!isOfflinePinAvailable()) logout()
            postState(SecOpticQrFragmentModel(false))
        }
        6 -> with(owner) {
            // Here logout runs before the dismiss, the reverse order of the other cases.
            if (!isOfflinePinAvailable()) logout()
            dialog.dismiss()
        }
        7 -> with(owner) {
            dialog.dismiss()
            // Indexes 7 and 8 behave identically: dismiss, then reset the SDK with the localized
            // progress_loading string.
            resetSdk(context.resources.getString(R.string.progress_loading))
        }
        8 -> with(owner) {
            dialog.dismiss()
            resetSdk(context.resources.getString(R.string.progress_loading))
        }
        else -> throw NullPointerException()
    }
}
