package app.start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import app.fragments.ForgotPinFragment
import app.fragments.LoginSelectionFragment
import app.fragments.OtpWhenOnlineFragment
import app.fragments.SecOpticOtpFragment
import app.fragments.SecOpticQrFragment
import com.mcbbank.mcb2faapps.R
import com.selrira.consors.ConsorsSecurePlusApplication
import fingerprint.crypto.FingerprintHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Login and one-time codes, from the real start with a user activated through the app's screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConsorsSecurePlusApplication::class)
class LoginOtpJobsTest {
    /**
     * The two settings lines let activation accept CODE for USER and SECOND_CODE for SECOND.
     * READ_PHONE_STATE is granted before start, as for a user who granted it earlier.
     */
    private val app = AppDriver("activation.$USER=$CODE", "activation.$SECOND=$SECOND_CODE").grant(android.Manifest.permission.READ_PHONE_STATE)

    @After
    fun close() {
        // fingerMatches is a static flag shared by every test, so it is set back to true even when
        // a test ends with it false.
        FingerprintHelper.fingerMatches = true
        app.close()
    }

    /**
     * idleFor moves the main looper's clock forward by the given seconds and runs what came due,
     * such as countdown ticks. settle then waits for the worker threads that work started.
     */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)).also { app.settle() }

    /**
     * The shown code contains spaces; removing them gives the bare digits that standInOtps and
     * standInOtp return, so "1234 5678" is compared as "12345678".
     */
    private fun otpShown() = app.view<TextView>(R.id.otp_tv).text.toString().replace(" ", "")

    /** The login choice's OTP button opens the PIN popup for the user, whose answer shows the code. */
    private fun logInWith(pin: String) = app.tap(R.id.otp_btn).type(R.id.password_tet, pin).tap(R.id.popup_login_btn)

    @Test
    fun thePinPopupRefusesAnEmptyPinTellsTheTriesLeftAndLocksAfterThree() {
        app.activate(USER, CODE, PIN)
        assertTrue(app.fragment is LoginSelectionFragment)
        app.tap(R.id.otp_btn)
        // An empty PIN only shows the inline error and costs no try: the first wrong PIN after it
        // still leaves 2.
        app.tap(R.id.popup_login_btn)
        assertEquals("Please enter your PIN.", app.view<TextView>(R.id.pin_error_tv).text.toString())
        app.type(R.id.password_tet, "999999").tap(R.id.popup_login_btn)
        // The first wrong PIN is typed before the loop, so the first pass only checks its message.
        // Passes two and three fail again: 2 tries left, then 1, then 0, which shows the blocked
        // message. positive_btn_tv closes each message.
        for (triesLeft in 2 downTo 0) {
            if (triesLeft < 2) logInWith("999999")
            val message = if (triesLeft > 0) "Wrong PIN. Tries left: $triesLeft" else "Your PIN is blocked."
            assertTrue(app.texts().toString(), message in app.texts())
            app.tap(R.id.positive_btn_tv)
        }
        // Once blocked, even the right PIN is refused.
        logInWith(PIN)
        assertTrue(app.texts().toString(), "Your PIN is blocked." in app.texts())
    }

    @Test
    fun theOfflineCodeIsTheOneTheStandInComputesForTheUser() {
        app.activate(USER, CODE, PIN)
        logInWith(PIN)
        assertTrue(app.fragment is OtpWhenOnlineFragment)
        // The 30 s step can change between the app computing the code and this check, so both the
        // current step's code and the previous step's code are accepted.
        assertTrue(otpShown() in app.standInOtps(USER))
    }

    /** Two users; the second one's code counts down; New code asks that user's PIN and gives that user's code. */
    @Test
    fun theCodeCountsDownAndANewOneComesAtZero() {
        // After the first user is named, the menu's Add user starts a second activation in the
        // same run.
        app.start().enterActivationCode(USER, CODE).createPin(PIN).nameUser("Alice").tapText("Add user")
            .enterActivationCode(SECOND, SECOND_CODE).createPin(SECOND_PIN).nameUser("Jonas")
        // Index 1 selects the second user. setSelection goes around the driver, so settle is
        // called by hand afterwards.
        app.restart().tap(R.id.otp_btn).view<Spinner>(R.id.user_spinner).setSelection(1)
        app.settle()
        app.type(R.id.password_tet, SECOND_PIN).tap(R.id.popup_login_btn)
        // 30 s after login the timer reads 1:30, so a code lasts 120 s. A further 91 s (121 s in
        // all) passes its end, and the timer is gone.
        pass(30)
        assertTrue(app.texts().toString(), "1:30 min" in app.texts())
        pass(91)
        assertEquals(View.GONE, app.view<View>(R.id.timer_text_tv).visibility)
        app.tap(R.id.new_regen_btn)
        // New code keeps the user whose code ran out selected in the PIN popup.
        assertEquals("Jonas", app.view<Spinner>(R.id.user_spinner).selectedItem)
        app.type(R.id.password_tet, SECOND_PIN).tap(R.id.popup_login_btn)
        assertTrue(app.fragment is OtpWhenOnlineFragment)
        assertTrue(otpShown() in app.standInOtps(SECOND))
        assertTrue(app.texts().toString(), "2:00 min" in app.texts())
    }

    @Test
    fun theFingerprintSwitchedOnWithThePinLogsInAndAnotherFingerIsRefused() {
        app.enrolFinger().activate(USER, CODE, PIN)
        // With a non-matching finger, tapping OTP opens the fingerprint prompt and it reports the
        // failure.
        FingerprintHelper.fingerMatches = false
        app.tap(R.id.otp_btn)
        assertEquals("The fingerprint was not recognized.", app.view<TextView>(R.id.fp_status_tv).text.toString())
        FingerprintHelper.fingerMatches = true
        // Cancel leaves the failed prompt. show_fp_btn asks again with a matching finger and logs
        // in without a PIN.
        app.tap(R.id.cancel_tv).tap(R.id.show_fp_btn)
        assertTrue(app.fragment is OtpWhenOnlineFragment)
        assertTrue(otpShown() in app.standInOtps(USER))
    }

    @Test
    fun forgotPinOpensTheResetPageInTheBrowserAndItsCloseLeadsBackToThePin() {
        app.activate(USER, CODE, PIN)
        app.tap(R.id.otp_btn).tap(R.id.forgot_pin_tv)
        assertTrue(app.fragment is ForgotPinFragment)
        app.tap(R.id.reset_pin_btn)
        // Robolectric records the started intent instead of opening a browser.
        val browser = shadowOf(app.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(app.app.getString(R.string.forgot_pin_reset_url), browser.dataString)
        // Close on the reset screen leads back to the PIN popup, where the unchanged PIN still
        // logs in.
        app.tap(R.id.close_btn).type(R.id.password_tet, PIN).tap(R.id.popup_login_btn)
        assertTrue(app.fragment.toString(), app.fragment is OtpWhenOnlineFragment)
        pass(30)
        assertTrue(app.texts().toString(), "1:30 min" in app.texts())
    }

    @Test
    fun aScannedChallengeGivesTheCodeForItsDataAndAnUnreadableOneItsError() {
        app.activate(USER, CODE, PIN)
        // this build's login choice hides its Scan button (LoginSelectionFragment), the one way to the scanner
        app.tap(R.id.secoptic_btn).grantAsked()
        assertTrue(app.fragment is SecOpticQrFragment)
        // Bytes that hold no challenge must bring the invalid-QR message.
        app.scan("no challenge".toByteArray())
        assertTrue(app.texts().toString(), "The scanned QR code is not valid." in app.texts())
        app.tap(R.id.positive_btn_tv)
        // Each two hex digits of CHALLENGE become one byte, the raw form a camera decoder would
        // hand over.
        app.scan(CHALLENGE.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
        app.type(R.id.password_tet, PIN).tap(R.id.popup_login_btn)
        assertTrue(app.fragment is SecOpticOtpFragment)
        assertEquals(app.standInOtp(USER, "102010212,50DE12345".toByteArray()), otpShown())
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("SEPA Payment", "Amount", "12,50", "IBAN", "DE12345")))
    }

    private companion object {
        /**
         * USER/CODE and SECOND/SECOND_CODE must match the settings lines the driver was built
         * with.
         */
        const val USER = "alice01"
        const val CODE = "ACT-CODE-1"
        const val PIN = "123456"
        const val SECOND = "jonas01"
        const val SECOND_CODE = "ACT-CODE-2"
        const val SECOND_PIN = "246810"

        /** LC 19; start code of 7 BCD digits (English, SEPA payment, amount, IBAN); amount "12,50" and IBAN "DE12345" in ASCII. */
        const val CHALLENGE = "1307" + "1020102F" + "45" + "31322C3530" + "47" + "44453132333435"
    }
}
