/*
 * Sends one-shot button events from the splash screen to screens shown through the fragment's
 * listener. Each event is consumed once, and any non-null id clears shouldCheckSession before the
 * branch is chosen. Manual and QR activation open their activation screens, and the QR path also
 * asks for camera permission. Close opens a transaction login when mainViewModel reports a
 * logged-in user and otherwise sets the counter. Menu opens the menu in a state picked by the
 * splash view model.
 */
package app.fragments

import android.Manifest
import androidx.lifecycle.Observer
import app.menu.model.screen.MenuFragmentModel
import app.screen.model.custom.CustomLoginModel
import app.ui.model.activation.ActivationManualUserIdModel
import app.ui.model.activation.ActivationQrModel
import app.util.SingleEvent
import d.a.a.navigation.LoginPurpose
import d.a.a.navigation.LoginState
import com.selrira.consors.MainActivity
import com.mcbbank.mcb2faapps.R

class ActivationOptionObserver<T>(private val fragment: SplashFragment):Observer<T> {
    override fun onChanged(t: T) {
        // Any value that is not a SingleEvent throws ClassCastException here, and a null from
        // consume() means nothing at all is done.
        val option = (t as SingleEvent<*>).consume() as Int?
        option?.let {
            // Set for any non-null id, even one that matches no branch below.
            fragment.shouldCheckSession = false
            when(option){

                R.id.btn_manual_activation ->
                    fragment.getListener().showScreen(
                        ActivationManualUserIdModel()
                    )
                R.id.btn_qr_activation -> {
                    // The screen is shown first, and camera permission is requested afterwards.
                    // The cast throws if the host activity is not MainActivity.
                    fragment.getListener().showScreen(
                        ActivationQrModel()
                    )
                    (fragment.activity as MainActivity).askForPermission(Manifest.permission.CAMERA)
                }
                R.id.close_btn ->{
                    // For example, a logged-in user gets CustomLoginModel(LOGIN_FOR_TRANSACTION,
                    // false), and anyone else gets setCounter(2).
                    if (fragment.mainViewModel.isLoggedIn()){
                        fragment.getListener().showScreen(
                            CustomLoginModel(LoginPurpose.LOGIN_FOR_TRANSACTION, false))
                    }else
                        fragment.getListener().setCounter(2)
                }
                // visible picks the menu state: add-user screen when true, pre-registration
                // otherwise.
                R.id.menu_btn ->
                    if (fragment.getSplashViewModel().visible)
                        fragment.getListener().showScreen(MenuFragmentModel(
                                LoginState.PRE_LOGIN_ONLINE_ADD_USER_SCREEN))
                    else
                        fragment.getListener().showScreen(MenuFragmentModel(
                            LoginState.PRE_REGISTRATION))
            }
        }
    }

}
