/*
 * Handles the login popup dialog by reacting to clicked view ids wrapped in SingleEvent. The
 * observer holds no state of its own and works entirely through the host dialog's listener, view
 * models and helpers. Close chooses its behaviour from the popup view model's loginDetail, while
 * forgot PIN, login and fingerprint each start their own flow. Most branches call
 * updateUiState(false, false) before going on, so the dialog is neither dismissed nor has its PIN
 * flow cleared.
 */
package app.fragments

import androidx.lifecycle.Observer
import app.util.SingleEvent
import app.menu.model.screen.ForgotPinFragmentModel
import app.menu.model.screen.LoginSelectionFragmentModel
import d.a.a.navigation.AuthAction
import d.a.a.navigation.FlowAction
import d.a.a.navigation.LoginSource
import com.mcbbank.mcb2faapps.R
import app.ui.helpers.postCallback

/**
 * Handles the click events of the login popup dialog.
 */
class LoginPopupObserver(
    private val host: LoginPopUpDialog
) : Observer<SingleEvent<Int?>> {

    override fun onChanged(t: SingleEvent<Int?>) {
        // A null from consume() skips everything; inside run, this is the clicked view id.
        t.consume()?.run {
            when (this) {
                R.id.login_popup_close_iv -> {
                    // For example, if loginDetail is CHANGE_PIN, closing only updates the UI state
                    // and no new screen is opened.
                    when (host.myViewModel.loginDetail) {
                        AuthAction.LOGIN_FOR_RESYNC_FROM_OFFLINE, AuthAction.LOGIN_FOR_RESYNC_FROM_ONLINE -> {
                            host.updateUiState(false, false)
                            // Resync logins return through postCallback with 1 as the second
                            // argument and nulls elsewhere, instead of showing login selection.
                            postCallback(null, 1, null, host.listener)
                        }
                        AuthAction.CHANGE_NAME, AuthAction.CHANGE_PIN,
                        AuthAction.DELETE_USER, AuthAction.LOGIN_TYPE_CHANGE_PIN_RESYNC -> {
                            /* dont update login options */
                            host.updateUiState(false, false)
                        }
                        else -> {
                            // Any other action, including null, falls back to the normal login
                            // selection screen and resets the SDK state to FlowAction.NONE with an
                            // empty string.
                            host.let { e ->
                                e.listener.showScreen(LoginSelectionFragmentModel(AuthAction.LOGIN_TYPE_NORMAL))
                                e.mainViewModel.let { vModel ->
                                    vModel.postSdkState(FlowAction.NONE, "")
                                }
                                e.updateUiState(false, false)
                            }
                        }
                    }
                }
                R.id.forgot_pin_tv -> {
                    host.updateUiState(shouldClearPinFlow = false, dismissDialog = false)
                    // dialogShown is cleared, and the current loginDetail is copied to the main
                    // view model before the forgot PIN screen opens.
                    host.dialogShown = false
                    host.mainViewModel.setLoginDetail(host.myViewModel.loginDetail)
                    host.listener.showScreen(ForgotPinFragmentModel(LoginSource.FROM_LOGIN))
                }
                R.id.popup_login_btn -> {
                    host.updateUiState(shouldClearPinFlow = false, dismissDialog = false)
                    // The typed password is turned into a char array and passed to the host's
                    // submitPassword.
                    val pin = host.myViewModel.password.value.toString().toCharArray()
                    host.submitPassword(pin)
                }
                R.id.show_fp_btn -> {
                    // Fingerprint uses the stored encrypted PIN, not the typed one.
                    val pin = host.myViewModel.getAccountName().toCharArray()
                    LoginPopUpDialog.startFingerprintAuthOf(host, pin)
                }
            }
        }
    }

}
