/*
 * Turns clicks from a WaitingScreenFragment into navigation through its router. Each value is cast
 * to a SingleEvent<Int> and consumed. A null result does nothing. The menu button opens the
 * post-login menu. The secoptic button opens the QR screen and then asks MainActivity for camera
 * permission.
 */
package app.fragments

import android.Manifest
import androidx.lifecycle.Observer
import com.selrira.consors.MainActivity
import app.menu.model.screen.MenuFragmentModel
import app.menu.model.screen.SecOpticQrFragmentModel
import d.a.a.navigation.LoginState
import app.util.SingleEvent
import com.mcbbank.mcb2faapps.R

class MenuActionObserver<T>(val fragment: WaitingScreenFragment) : Observer<T> {

    override fun onChanged(t: T) {
        // An emission of any other type throws ClassCastException here.
        val event = t as SingleEvent<Int>

        val clickedBtn = event.consume()
        if (clickedBtn != null) {
            when(clickedBtn) {
                R.id.menu_btn ->{ fragment.listener.showScreen(MenuFragmentModel(LoginState.POST_LOGIN_ONLINE)) }
                R.id.secoptic_btn -> {
                    fragment.listener.showScreen(SecOpticQrFragmentModel(true))
                    (fragment.activity as MainActivity).askForPermission(Manifest.permission.CAMERA)
                }
            }
        }
    }
}
