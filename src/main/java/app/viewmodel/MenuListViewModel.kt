/*
 * Builds the menu rows for one login state and passes button clicks on as view IDs. The login
 * state picks a fixed list of item types at construction. updateMenuLabels turns each type into a
 * row labeled from the given title map on a background coroutine. It then replaces the contents of
 * the shared menuItems list on the main thread and publishes it. The LiveData values are set
 * directly, so updateMenuLabels and the click handlers must be called on the main thread.
 */
package app.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.biometric.isBiometricAvailable
import app.config.MenuDefaults
import app.login.UserRepository
import app.menu.model.MenuDataModel
import app.menu.model.MenuSwitchModel
import d.a.a.navigation.LoginState
import d.a.a.navigation.MenuItem
import app.util.SingleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * menuType sets both the menu item types and the bottom bar visibility, and it cannot change after
 * construction.
 */
class MenuListViewModel(private val menuType: LoginState, private val repository: UserRepository, application: Application) : AndroidViewModel(application) {
    val clickEvents = MutableLiveData<SingleEvent<Int>>()

    /**
     * Only touched on the main thread: emptied at the start of updateMenuLabels and refilled at
     * its end.
     */
    val menuItems = ArrayList<MenuDataModel>()
    val menuItemsLiveData = MutableLiveData<List<MenuDataModel>>()

    /**
     * With no else branch, these six states must cover every LoginState value or the code will not
     * compile. For example, POST_LOGIN_OFFLINE yields MenuDefaults.aboutMenu.
     */
    val menuItemTypes = when (menuType) {
        LoginState.PRE_REGISTRATION -> MenuDefaults.defaultMenu
        LoginState.PRE_LOGIN_ONLINE -> MenuDefaults.userMenu
        LoginState.PRE_LOGIN_ONLINE_ADD_USER_SCREEN -> MenuDefaults.guestMenu
        LoginState.PRE_LOGIN_OFFLINE -> MenuDefaults.helpMenu
        LoginState.POST_LOGIN_ONLINE -> MenuDefaults.settingsMenu
        LoginState.POST_LOGIN_OFFLINE -> MenuDefaults.aboutMenu
    }

    fun isPostLoginOnline(): Boolean = menuType == LoginState.POST_LOGIN_ONLINE

    /**
     * Visible in both post-login states, gone in the four others.
     */
    fun getBottomNavVisibility(): Int = if (menuType == LoginState.POST_LOGIN_ONLINE || menuType == LoginState.POST_LOGIN_OFFLINE) View.VISIBLE else View.GONE

    /**
     * The primary, tertiary and quaternary handlers all post the same kind of event, so observers
     * tell them apart only by the view ID.
     */
    fun onPrimaryClick(v: View) {
        clickEvents.value = SingleEvent(v.id)
    }

    fun onSecondaryClick(v: View) {

    }

    fun onTertiaryClick(v: View) {
        clickEvents.value = SingleEvent(v.id)
    }

    fun onQuaternaryClick(v: View) {
        clickEvents.value = SingleEvent(v.id)
    }

    fun updateMenuLabels(menuItemsTitleMap: Map<Enum<MenuItem>, String>) {
        // The list is emptied and published at once, so observers see no rows until the background
        // build finishes.
        menuItems.clear()
        menuItemsLiveData.value = menuItems

        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so the repository
        // lookup below runs off the main thread.
        GlobalScope.launch {
            // Rows are built in a local list here and copied into the shared list on the main thread.
            val menuItems = ArrayList<MenuDataModel>()
            // Rows keep the order of menuItemTypes, and any type not matched below gets no row.
            for (item in menuItemTypes) {
                when (item) {
                    MenuItem.INFORMATION -> {
                        // A title missing from the map is interpolated as the text "null".
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.INFORMATION]}"))
                    }
                    MenuItem.ADD_USER -> {
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.ADD_USER]}"))
                    }
                    MenuItem.DELETE_USER -> {
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.DELETE_USER]}"))
                    }
                    MenuItem.BIOMETRICS -> {
                        // The biometrics switch is always built as on.
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.BIOMETRICS]}", MenuSwitchModel(true)))
                    }
                    MenuItem.TOUCH_ID -> {
                        val activatedUsers = repository.getActivatedUsers()
                        // The row appears only when biometrics are available and exactly one user
                        // is activated. With zero or two activated users it is left out.
                        if (isBiometricAvailable(getApplication<Application>()) && activatedUsers.size == 1) {
                            // The switch holds that user's isBiometricEnabled.
                            menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.TOUCH_ID]}", MenuSwitchModel(activatedUsers[0].isBiometricEnabled)))
                        }
                    }
                    MenuItem.OTP -> {
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.OTP]}"))
                    }
                    MenuItem.OTP_WITH_DATA -> {
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.OTP_WITH_DATA]}"))
                    }
                    MenuItem.OTP_WHEN_ONLINE -> {
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.OTP_WHEN_ONLINE]}"))
                    }
                    MenuItem.LANGUAGE -> {
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.LANGUAGE]}"))
                    }
                    MenuItem.CONTACT_US -> {
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.CONTACT_US]}"))
                    }
                    MenuItem.LEGAL -> {
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.LEGAL]}"))
                    }
                    MenuItem.IMPRINT -> {
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.IMPRINT]}"))
                    }
                    MenuItem.PRIVACY -> {
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.PRIVACY]}"))
                    }
                    MenuItem.DISCLAIMER -> {
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.DISCLAIMER]}"))
                    }
                    MenuItem.FACTORY_RESET -> {
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.FACTORY_RESET]}"))
                    }
                    MenuItem.SETTINGS -> {
                        menuItems.add(MenuDataModel(item, "${menuItemsTitleMap[MenuItem.SETTINGS]}"))
                    }
                    else -> {
                        // noop
                    }
                }
            }
            // The rows are copied into the shared list and published on the main thread. It publishes
            // the same list instance that was cleared above.
            withContext(Dispatchers.Main) {
                // Clearing before addAll means that when two calls overlap, each finished build
                // replaces the list rather than appending to it, and the last one to reach the
                // main thread wins.
                this@MenuListViewModel.menuItems.clear()
                this@MenuListViewModel.menuItems.addAll(menuItems)
                menuItemsLiveData.value = this@MenuListViewModel.menuItems
            }
        }
    }
}
