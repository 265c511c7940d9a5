/*
 * Handles one-shot click events from the login selection screen. The OTP and scan buttons open the
 * fingerprint sheet when the view model's key is ready. Otherwise the OTP button sends an OTP
 * request and the scan button asks for camera permission. The menu button opens the menu in an
 * offline or online post-login state. Only these three ids clear the fragment's networkDown and
 * transitionStarted flags.
 */
package app.fragments

import android.Manifest
import androidx.lifecycle.Observer
import app.sdk.model.CustomOtpSdkRequest
import app.menu.model.screen.MenuFragmentModel
import d.a.a.navigation.LoginState
import app.util.SingleEvent
import com.selrira.consors.MainActivity
import com.mcbbank.mcb2faapps.R

internal class OtpClickObserver<T>(@JvmField val fragment: LoginSelectionFragment):Observer<T> {

    override fun onChanged(t: T) {
        // A null from consume() skips the whole handler, including the flag reset at the end.
        val id = (t as SingleEvent<*>).consume() as Int?
        id?.let {
            when(id){
                R.id.otp_btn -> {
                    if (fragment.viewModelOf().isKeyReady()){
                        fragment.showFingerprintSheet()
                    }else {
                        // The request is sent through the fragment's listener only when the key is
                        // not ready.
                        fragment.getListener().sendRequest(
                            CustomOtpSdkRequest(
                                "",
                                "".toCharArray(),
                                false,
                                false
                            )
                        )
                    }
                }
                R.id.secoptic_btn -> {

                    // The permission request carries a ResetEventAction built around this observer
                    // as its callback.
                    if (!fragment.viewModelOf().isKeyReady())
                        (fragment.activity as MainActivity).askForPermission(
                            Manifest.permission.CAMERA,
                            callback = ResetEventAction(this)
                        )
                    else
                        fragment.showFingerprintSheet()
                }
                R.id.menu_iv ->{
                    fragment.transitionStarted=false
                    fragment.networkDown = false
                    // The offline state is chosen when the listener reports a logged-in user or
                    // when the network-down LiveData holds true. A null value there counts as
                    // online.
                    fragment.getListener().showScreen(
                        MenuFragmentModel(
                            if (fragment.getListener().isLoggedIn() ||
                                fragment.viewModelOf().getNetworkDownLiveData().value == true)
                                LoginState.POST_LOGIN_OFFLINE
                            else
                                LoginState.POST_LOGIN_ONLINE)
                    )
                    // The flags were already cleared above, so this returns before the shared
                    // reset.
                    return
                }
                else -> return
            }
            // Reached only after the otp_btn or secoptic_btn branch.
            fragment.networkDown = false
            fragment.transitionStarted = false
        }
    }
}
