/*
 * Routes one-shot click events from the login screen's view model by view id, driving the login
 * fragment and its router. Each value is cast to a SingleEvent of a view id and handled only when
 * consume yields a non-null id. The login branch passes the password as a char array and then
 * resets the view model. The other branches start the fingerprint prompt, or hide loading and
 * navigate through the router.
 */
package app.fragments

import androidx.lifecycle.Observer
import app.menu.model.screen.LoginSelectionFragmentModel
import app.menu.model.screen.MenuContactFragmentModel
import app.menu.model.screen.MenuFragmentModel
import d.a.a.navigation.AuthAction
import d.a.a.navigation.LoginState
import app.util.SingleEvent
import com.mcbbank.mcb2faapps.R

class LoginClickListener<T>(private val presenter: LoginFragment) :
    Observer<Any> {
    override fun onChanged(value: Any?) {
        // A null or non-SingleEvent value makes this cast throw.
        value as SingleEvent<Int>
        value.consume()?.run {
            when (this) {
                R.id.login_btn -> {
                    presenter.startLogin(
                        LoginFragment.getViewModel(presenter).password.value.toString()
                            .toCharArray()
                    )

                    LoginFragment.getViewModel(presenter).reset()
                }

                R.id.show_fp_btn -> LoginFragment.startFingerprintPrompt(
                    presenter,
                    LoginFragment.getViewModel(presenter).getPrimaryAccountNumber().toCharArray()
                )

                R.id.menu_btn -> {
                    presenter.setLoadingVisible(false)
                    // The offline state is chosen only when the network-down value is exactly
                    // true; false or null picks online.
                    LoginFragment.getListener(presenter).showScreen(
                        MenuFragmentModel(if (presenter.mainViewModel.getNetworkDownLiveData().value == true) LoginState.PRE_LOGIN_OFFLINE else LoginState.PRE_LOGIN_ONLINE)
                    )
                }
                R.id.close_btn -> {
                    // Throws when the fragment has no manager. With, say, two back-stack entries
                    // setCounter runs; with one or none the selection screen is shown.
                    if ((presenter.fragmentManager?.backStackEntryCount
                            ?: throw NullPointerException()) > 1
                    ) {
                        LoginFragment.getListener(presenter).setCounter()
                    } else {
                        LoginFragment.getListener(presenter).showScreen(
                            LoginSelectionFragmentModel(AuthAction.LOGIN_TYPE_NORMAL)
                        )
                    }
                }
                R.id.forgot_pin_tv -> {
                    presenter.setLoadingVisible(false)
                    LoginFragment.getListener(presenter).showScreen(MenuContactFragmentModel())

                }
            }
        }
    }
}
