/*
 * Holds an AuthAction and optional string extras for the login pop-up, whose screen id is
 * LOGIN_POPUP_FRAGMENT.
 */
package app.menu.model.screen

import d.a.a.navigation.AuthAction
import d.a.a.navigation.ScreenId

data class LoginPopupModel(
    val loginDetail: AuthAction,
    val additionalData: HashMap<String, String> = HashMap()
) : FragmentModel() {
    override fun getScreen(): ScreenId
        = ScreenId.LOGIN_POPUP_FRAGMENT
}
