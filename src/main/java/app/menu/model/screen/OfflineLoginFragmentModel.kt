/*
 * Carries the user count, flicker data map and optional challenge and formatted strings to the
 * offline login screen.
 */
package app.menu.model.screen

import d.a.a.navigation.ScreenId

data class OfflineLoginFragmentModel(
    val userCount: Int,
    val flickerDataAsMap: HashMap<String, String>,
    val challengeData: String = "",
    val formattedData: String = ""
) : FragmentModel() {
    override fun getScreen(): ScreenId
        = ScreenId.OFFLINE_LOGIN_SCREEN
}
