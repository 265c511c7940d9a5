/*
 * Model for the custom login screen, carrying why login is asked for, whether it needs internet,
 * and optional string extras.
 */
package app.screen.model.custom

import app.menu.model.screen.FragmentModel
import d.a.a.navigation.LoginPurpose
import d.a.a.navigation.ScreenId

data class CustomLoginModel(
  val loginReason: LoginPurpose,
  val requiresInternet: Boolean,
  val additionalData: HashMap<String, String> = HashMap()
) : FragmentModel() {
    override fun getScreen(): ScreenId
        = ScreenId.LOGIN_CUSTOM_FRAGMENT
}
