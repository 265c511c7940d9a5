package app.start

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.webkit.WebView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import app.fragments.ChangeNameFragment
import app.fragments.ChangePinFragment
import app.fragments.ContactFragment
import app.fragments.DeleteUserFragment
import app.fragments.InfoFragment
import app.fragments.InfoWebFragment
import app.fragments.LoginSelectionFragment
import app.fragments.MenuFragment
import app.fragments.OtpWhenOnlineFragment
import app.fragments.SplashFragment
import app.login.AstSdkHandler
import app.user.model.User
import com.mcbbank.mcb2faapps.R
import com.selrira.consors.ConsorsSecurePlusApplication
import com.selrira.consors.datasource.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.util.concurrent.Executors

/** The menu and the settings, from the real start with a user activated through the app's screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConsorsSecurePlusApplication::class)
class MenuSettingsJobsTest {
    /**
     * The single settings line lets activation accept CODE for USER. READ_PHONE_STATE is granted
     * before start, as for a user who granted it earlier.
     */
    private val app = AppDriver("activation.$USER=$CODE").grant(android.Manifest.permission.READ_PHONE_STATE)

    @After
    fun close() = app.close()

    /**
     * Reads the activated users on a separate thread, off the test's main thread, and blocks on
     * get() until the Room query returns.
     */
    private fun users(): List<User> = Executors.newSingleThreadExecutor().submit<List<User>> {
        AppDatabase.getInstance(app.app).userDao().getActivatedUsers()
    }.get()

    private fun standInHolds(userId: String) = File(app.app.filesDir, "sdk-standin/$userId.user").exists()

    /** The login choice's menu, its settings entry, then [item] of it; the PIN popup asks for [pin]. */
    private fun settings(item: String, pin: String? = PIN) = app.apply {
        // An entry is two menu levels deep: the login choice's menu, then its User settings entry,
        // which lists the settings items.
        tap(R.id.menu_iv).tapText("User settings").tapText(item)
        // With a null pin, no PIN popup is filled in.
        if (pin != null) type(R.id.password_tet, pin).tap(R.id.popup_login_btn)
    }

    /**
     * Fills the three fields in screen order before tapping the change button.
     */
    private fun changePin(current: String, new: String, confirm: String) =
        app.type(R.id.current_pin_et, current).type(R.id.new_pin_et, new).type(R.id.confirm_pin_et, confirm).tap(R.id.change_pin_btn)

    private fun text(id: Int) = app.view<TextView>(id).text.toString()

    /** Taps [id] a second after the last step (the router takes one step back a second, by the clock). */
    private fun tapLater(id: Int) = app.apply { Thread.sleep(1000) }.tap(id)

    @Test
    fun eachMenuListsItsItemsAndEachItemOpensItsScreen() {
        app.activate(USER, CODE, PIN).tap(R.id.menu_iv)
        // The first level lists four rows. User settings puts its own three entries in front of
        // the rest instead of opening a new screen.
        assertEquals(listOf("User settings", "Add user", "Contact", "Information"), menuItems())
        app.tapText("User settings")
        assertEquals(listOf("User settings", "Change PIN", "Delete user", "Change user name", "Add user", "Contact", "Information"), menuItems())
        app.tapText("Contact")
        assertTrue(app.fragment is ContactFragment)
        app.tap(R.id.close_btn).tapText("Information")
        assertTrue(app.fragment is InfoFragment)
        // Closing Information needs the one-second wait. Add user then leads back to the
        // activation start (SplashFragment).
        tapLater(R.id.close_btn).tapText("Add user")
        assertTrue(app.fragment is SplashFragment)
        app.tap(R.id.menu_btn)
        // From the activation start, the menu offers only Contact and Information.
        assertEquals(listOf("Contact", "Information"), menuItems())
    }

    @Test
    fun aWrongShortOrUnconfirmedPinShowsItsErrorAGoodOneChangesItAndTheNewPinLogsIn() {
        app.activate(USER, CODE, PIN)
        settings("Change PIN")
        assertTrue(app.fragment is ChangePinFragment)
        // Five characters is below the six-character minimum the error names.
        changePin(PIN, "12345", "12345")
        assertEquals("The PIN must have 6 to 20 characters.", text(R.id.new_pin_error_tv))
        // The confirmation differs from the new PIN only by a trailing 9.
        changePin(PIN, NEW_PIN, NEW_PIN + "9")
        assertEquals("The PINs do not match.", text(R.id.conf_pin_error_tv))
        // A wrong current PIN costs one of three tries, leaving 2.
        changePin("999999", NEW_PIN, NEW_PIN)
        assertTrue(app.texts().toString(), "Wrong PIN. Tries left: 2" in app.texts())
        app.tap(R.id.positive_btn_tv)
        // Right after a failed try, the correct current PIN still changes the PIN, and the app
        // returns to the menu.
        changePin(PIN, NEW_PIN, NEW_PIN)
        assertTrue(app.fragment is MenuFragment)
        app.tap(R.id.logout_btn)
        // The old PIN would now fail; only NEW_PIN is typed, and it reaches the code screen.
        app.tap(R.id.otp_btn).type(R.id.password_tet, NEW_PIN).tap(R.id.popup_login_btn)
        assertTrue(app.fragment is OtpWhenOnlineFragment)
    }

    @Test
    fun aNewNameShowsInTheLoginChoiceAndADeletedUserIsGoneFromStandInAndDatabase() {
        app.activate(USER, CODE, PIN)
        settings("Change user name")
        assertTrue(app.fragment is ChangeNameFragment)
        app.type(R.id.user_alias_tet, "Alice").tap(R.id.change_name_btn)
        assertTrue(app.fragment is MenuFragment)
        app.tap(R.id.logout_btn).tap(R.id.otp_btn)
        // The new name is what the login popup's user list shows selected.
        assertEquals("Alice", app.view<Spinner>(R.id.user_spinner).selectedItem)
        // Closing the popup returns to the login choice, so the settings path can start again.
        app.tap(R.id.login_popup_close_iv)
        settings("Delete user")
        assertTrue(app.fragment.toString(), app.fragment is DeleteUserFragment)
        app.tap(R.id.delete_user_btn)
        assertTrue(app.fragment is SplashFragment)
        assertEquals(emptyList<User>(), users())
        assertFalse(standInHolds(USER))
    }

    @Test
    fun theFingerprintSwitchTurnsFingerprintLoginOnWithThePinAndOffAgain() {
        app.activate(USER, CODE, PIN).enrolFinger()
        // Two passes, on then off. Each confirms with the PIN in the switch's own dialog (pin_et,
        // positive_button_tv), not in the login popup.
        for (on in listOf(true, false)) {
            app.tap(R.id.menu_iv)
            // Before each tap, the switch shows the opposite of the state it is about to set.
            assertEquals(!on, app.view<Switch>(R.id.menu_switch).isChecked)
            app.tap(R.id.menu_switch).type(R.id.pin_et, PIN).tap(R.id.positive_button_tv)
            assertTrue(app.texts().toString(), "Fingerprint login is ${if (on) "on" else "off"}." in app.texts())
            // single() also fails unless exactly one user is stored.
            assertEquals(on, users().single().isBiometricEnabled)
            app.tap(R.id.positive_btn_tv)
            assertTrue(app.fragment is LoginSelectionFragment)
        }
    }

    /** No screen offers the factory reset (no menu lists FACTORY_RESET; nothing builds the dialog listeners that call it): the handler's reset, as they would run it. */
    @Test
    fun aFactoryResetRemovesEveryUserFromStandInAndDatabase() {
        app.activate(USER, CODE, PIN)
        // Koin hands out the handler the app holds; the reset runs with no screen involved, and
        // settle waits for its work.
        KoinJavaComponent.get(AstSdkHandler::class.java).triggerReset()
        app.settle()
        assertTrue(app.fragment is SplashFragment)
        assertEquals(emptyList<User>(), users())
        assertFalse(standInHolds(USER))
    }

    @Test
    fun anInformationItemOpensItsPageAndContactDialsTheNumber() {
        app.start().tap(R.id.menu_btn).tapText("Information")
        // The information list shows its title followed by its five entries, in order.
        assertEquals(listOf("Information", "About Us", "FAQ", "Security and OTP procedures", "Terms of Use", "Privacy"), app.texts())
        app.tapText("About Us")
        assertTrue(app.fragment is InfoWebFragment)
        // Robolectric's WebView shadow records the last URL loaded instead of fetching it.
        assertEquals("https://example.com/about-us", shadowOf(app.view<WebView>(R.id.web_view)).lastLoadedUrl)
        app.tap(R.id.close_btn)
        // The second close needs the one-second wait after the first.
        tapLater(R.id.close_btn)
        // the list's Close shows the menu it came from, whose Close leads back to the first screen
        assertEquals(listOf("Contact", "Information"), menuItems())
        // From the menu, Close leads back to the activation start.
        tapLater(R.id.menu_btn)
        assertTrue(app.fragment.toString(), app.fragment is SplashFragment)
        app.tap(R.id.menu_btn).tapText("Contact")
        // This entry makes the package manager resolve the dial intent for the number, as on a
        // device with a dialer.
        shadowOf(app.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$PHONE")), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" }
        })
        // The number shows as a tappable text, and the intent it starts carries it as a tel: URI.
        app.tapText(PHONE)
        val dial = shadowOf(app.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$PHONE", dial.dataString)
    }

    @Test
    fun aLostNetworkShowsTheOfflineMenuWhoseItemsOpenTheNetworkBackOneLoginChoiceAndLogoutItToo() {
        app.activate(USER, CODE, PIN)
        // Losing the network shows the offline notice on the login choice.
        network(connected = false)
        assertTrue(app.texts().toString(), "No connection" in app.texts())
        app.tap(R.id.menu_iv)
        // Offline, the login choice's menu is cut down to Contact and Information.
        assertEquals(listOf("Contact", "Information"), menuItems())
        app.tapText("Information")
        assertTrue(app.fragment.toString(), app.fragment is InfoFragment)
        tapLater(R.id.close_btn)
        assertEquals(listOf("Contact", "Information"), menuItems())
        app.tapText("Contact")
        assertTrue(app.fragment.toString(), app.fragment is ContactFragment)
        tapLater(R.id.close_btn)
        tapLater(R.id.menu_btn)
        // back on the login choice the menu was opened from (settle fails if login choices replace each other)
        network(connected = true)
        assertTrue(app.fragment is LoginSelectionFragment)
        assertFalse(app.texts().toString(), "No connection" in app.texts())
        // Logging out from the login choice's menu leaves the login choice on screen.
        app.tap(R.id.menu_iv).tap(R.id.logout_btn)
        assertTrue(app.fragment is LoginSelectionFragment)
    }

    @Test
    fun anUpdateTheStandInReportsOpensTheStore() {
        app.activate(USER, CODE, PIN)
        app.settings("update.status=UPDATE_AVAILABLE")
        settings("Change user name")
        // The reported update shows its prompt while the settings path runs.
        assertTrue(app.texts().toString(), "A new version of the app is available." in app.texts())
        app.tapText("UPDATE")
        val store = shadowOf(app.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store intent opens the page for this app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.app.packageName, store.dataString)
    }

    private fun network(connected: Boolean) {
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        // Robolectric's ConnectivityManager shadow now reports a Wi-Fi network in the given state
        // as the active one.
        shadowOf(app.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state))
        // The connectivity broadcast lets the app's receivers see the change, and settle runs what
        // they start.
        app.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        app.settle()
    }

    /** The menu's rows, in order (its Log out button aside). */
    private fun menuItems() = app.texts() - "Log out"

    private companion object {
        const val USER = "alice01"
        const val CODE = "ACT-CODE-1"
        const val PIN = "123456"
        const val NEW_PIN = "654321"
        /**
         * Must equal the number the Contact screen shows, because tapText finds it by its exact
         * text.
         */
        const val PHONE = "+1 555 0100"
    }
}
