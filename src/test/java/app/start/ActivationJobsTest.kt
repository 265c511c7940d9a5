/*
 * Drives the app under Robolectric from its real start through an AppDriver given two activation
 * entries, alice01 with ACT-CODE-1 and bob0001 with ACT-CODE-2. Each test taps, types and scans as
 * a user would, then checks the visible texts, the current fragment, the users stored by the app
 * and the activation state reported by standInActivated. The path runs from the permission dialog
 * through QR or manual activation, PIN creation or reuse, to naming the user and the menu. close
 * runs after every test.
 */
package app.start

import android.content.Intent
import android.widget.Spinner
import android.widget.TextView
import app.fragments.ActivationQrFragment
import app.fragments.ActivationUseExistingPinFragment
import app.fragments.ChangeNameFragment
import app.fragments.LoginSelectionFragment
import app.fragments.MenuFragment
import app.fragments.PinSelectionFragment
import app.fragments.SplashFragment
import com.mcbbank.mcb2faapps.R
import com.selrira.consors.ConsorsSecurePlusApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.Base64
import java.util.Properties

/** First run and activation, each job from the real start as a user does it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConsorsSecurePlusApplication::class)
class ActivationJobsTest {
    private val app = AppDriver("activation.alice01=ACT-CODE-1", "activation.bob0001=ACT-CODE-2")

    @After
    fun close() = app.close()

    /**
     * The failure message lists every text on screen, so a failed check shows what was shown
     * instead.
     */
    private fun shows(vararg texts: String) = assertTrue(app.texts().toString(), app.texts().containsAll(texts.toList()))

    /**
     * The common path up to the name screen after a successful activation with a new PIN.
     */
    private fun activateAlice() =
        app.start().passPermissionDialog().enterActivationCode("alice01", "ACT-CODE-1").createPin("123456")

    @Test
    fun firstLaunchClosingThePermissionDialogEndsTheApp() {
        app.start()
        shows("This app needs access to the phone state to identify this device.")
        app.tap(R.id.close_btn)
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun qrActivationTakesUserIdAndCodeFromTheScanAPayloadWithoutThemShowsTheError() {
        app.start().passPermissionDialog().tap(R.id.btn_qr_activation).grantAsked()
        assertTrue(app.fragment is ActivationQrFragment)
        // A payload holding only the user ID is rejected; the valid payload is the user ID and the
        // code separated by a newline.
        app.scan("alice01".toByteArray())
        shows("The scanned QR code is not valid.")
        app.tap(R.id.positive_btn_tv).scan("alice01\nACT-CODE-1".toByteArray())
        val choice = (app.fragment as PinSelectionFragment).myViewModel10
        assertEquals(listOf("alice01", "ACT-CODE-1"), listOf(choice.userId, choice.activationCode))
        shows("Create a new PIN", "Use my existing PIN")
    }

    @Test
    fun manualActivationAnEmptyFieldShowsItsError() {
        app.start().passPermissionDialog().tap(R.id.btn_manual_activation).tap(R.id.continue_btn)
        shows("Please enter your user ID.", "Please enter your activation code.")
        app.type(R.id.userid_tet, "alice").tap(R.id.continue_btn)
        // "alice" has 5 characters, one short of the minimum of 6.
        shows("The user ID must have 6 to 16 characters.", "Please enter your activation code.")
        // a character the ID may not hold is dropped; the ones after it stay
        app.type(R.id.userid_tet, "alice 01").tap(R.id.continue_btn)
        // The space is dropped, leaving "alice01" with 7 characters, which passes the length rule.
        assertEquals("alice01", app.view<TextView>(R.id.userid_tet).text.toString())
        assertFalse(app.texts().contains("The user ID must have 6 to 16 characters."))
        shows("Please enter your activation code.")
        app.type(R.id.actcode_tet, "ACT-CODE-1").tap(R.id.continue_btn)
        val choice = (app.fragment as PinSelectionFragment).myViewModel10
        assertEquals(listOf("alice01", "ACT-CODE-1"), listOf(choice.userId, choice.activationCode))
    }

    @Test
    fun aNewPinTooShortOrNotConfirmedShowsItsErrorAGoodOneActivatesAndStoresTheUser() {
        app.start().passPermissionDialog().enterActivationCode("alice01", "ACT-CODE-1").tap(R.id.create_new_pin_btn)
        // Five digits are one short of the 6 to 20 PIN rule.
        app.type(R.id.password_et, "12345").type(R.id.confirm_password_et, "12345").tap(R.id.continue_btn)
        shows("The PIN must have 6 to 20 characters.")
        app.type(R.id.password_et, "123456").type(R.id.confirm_password_et, "123457").tap(R.id.continue_btn)
        shows("The PINs do not match.")
        // the stand-in reports an update: its prompt holds the name screen back until OK or Update
        app.settings("activation.alice01=ACT-CODE-1", "update.status=UPDATE_AVAILABLE")
        // Only the confirmation field is retyped; the PIN field still holds 123456, so the two now
        // match.
        app.type(R.id.confirm_password_et, "123456").tap(R.id.continue_btn)
        assertTrue(app.standInActivated("alice01"))
        assertEquals(listOf("alice01"), app.storedUsers().filter { it.isActivated }.map { it.userId })
        shows("A new version of the app is available.")
        app.tapText("UPDATE")
        // Tapping UPDATE starts an ACTION_VIEW activity and then moves on to the name screen.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app.app).nextStartedActivity.action)
        assertTrue(app.fragment.toString(), app.fragment is ChangeNameFragment)
    }

    @Test
    fun aWrongActivationCodeShowsTheSdkErrorStoresNoUserAndLeadsBackToTheActivationChoice() {
        app.start().passPermissionDialog().enterActivationCode("alice01", "ACT-CODE-9").createPin("123456")
        // ACT-CODE-9 matches neither activation entry, so the SDK reports INVALID_ACTIVATION_CODE.
        shows("The request failed (INVALID_ACTIVATION_CODE).")
        app.tap(R.id.positive_btn_tv)
        assertTrue(app.fragment is SplashFragment)
        assertFalse(app.standInActivated("alice01"))
        assertTrue(app.storedUsers().isEmpty())
    }

    @Test
    fun aSecondUserActivatesWithTheExistingPin() {
        activateAlice().nameUser("Alice").tapText("Add user")
            .enterActivationCode("bob0001", "ACT-CODE-2").tap(R.id.use_existing_pin_btn)
        assertTrue(app.fragment is ActivationUseExistingPinFragment)
        // A three-digit PIN fails the same 6 to 20 length rule on this screen.
        app.type(R.id.password_tet, "123").tap(R.id.continue_btn)
        shows("The PIN must have 6 to 20 characters.")
        app.type(R.id.password_tet, "123456").tap(R.id.continue_btn)
        assertTrue(app.standInActivated("bob0001"))
        // Both users are stored, in activation order.
        assertEquals(listOf("alice01", "bob0001"), app.storedUsers().map { it.userId })
        assertTrue(app.fragment is ChangeNameFragment)
    }

    @Test
    fun theNameGivenAfterActivationIsStoredAShortOneShowsItsError() {
        activateAlice()
        shows("Enter a new name for this user.", "alice01")
        // "Al" has 2 characters, one short of the minimum of 3.
        app.nameUser("Al")
        shows("The name must have at least 3 characters.")
        app.nameUser("Alice")
        assertTrue(app.fragment is MenuFragment)
        assertEquals("Alice", app.storedUsers().single().userAlias)
        // the SDK stand-in holds it as the user's alias property
        val stored = Properties().apply { File(app.app.filesDir, "sdk-standin/alice01.user").reader().use(::load) }
        // The file is read as properties, and the name is looked for at the end of any value as
        // Base64 of its UTF-8 bytes.
        assertTrue(stored.values.any { it.toString().endsWith(Base64.getEncoder().encodeToString("Alice".toByteArray())) })
    }

    @Test
    fun aUserAddedFromTheMenuIsListedWithTheFirstAtLogin() {
        activateAlice().nameUser("Alice").tapText("Add user")
        shows("Scan activation QR code", "Enter activation code")
        app.tap(R.id.btn_qr_activation).scan("bob0001\nACT-CODE-2".toByteArray()).createPin("654321")
        // another user's name is refused
        app.nameUser("Alice")
        shows("Another user on this device has this name. Please choose another one.")
        app.tap(R.id.positive_btn_tv).nameUser("Bob").tap(R.id.logout_btn)
        assertTrue(app.fragment is LoginSelectionFragment)
        assertEquals(listOf("Alice", "Bob"), app.storedUsers().map { it.userAlias })
        // the login popup offers both
        val users = app.tap(R.id.otp_btn).view<Spinner>(R.id.user_spinner).adapter
        // The login spinner lists both aliases in stored order.
        assertEquals(listOf("Alice", "Bob"), (0 until users.count).map { users.getItem(it) })
    }
}
