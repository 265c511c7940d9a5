/*
 * Model for the splash screen, which reports SPLASH_FRAGMENT as its screen id.
 */
package app.menu.model.screen

import d.a.a.navigation.ScreenId

/**
 * By default, userCount 0 makes showBackButton false and 3 makes it true; callers may pass their
 * own value.
 */
data class SplashModel(val userCount: Int = 0, val showBackButton: Boolean = userCount != 0) :
    FragmentModel() {
    override fun getScreen(): ScreenId
        = ScreenId.SPLASH_FRAGMENT

}
