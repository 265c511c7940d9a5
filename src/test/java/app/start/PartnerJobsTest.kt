package app.start

import android.Manifest.permission.READ_PHONE_STATE
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import app.fragments.AppToAppOtpWithoutDataFragment
import app.fragments.ContactFragment
import app.fragments.LoginFragment
import app.fragments.LoginSelectionFragment
import app.fragments.OtpAcceptedFragment
import app.fragments.OtpWithDataFragment
import app.fragments.WebToAppOtpFragment
import com.google.firebase.iid.FirebaseInstanceIdReceiver
import com.mcbbank.mcb2faapps.R
import com.selrira.consors.ConsorsSecurePlusApplication
import com.selrira.consors.MainActivity
import com.selrira.consors.utils.firebase.MyFirebaseMessagingService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.time.Duration
import javax.crypto.Cipher

/**
 * Another app, a web page or a push message starts the app with a request (the launcher intent's `msg`,
 * or `message` in Base64): the user logs in and the app hands the one-time password back or shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConsorsSecurePlusApplication::class)
class PartnerJobsTest {
    private val app = AppDriver("activation.$USER=$CODE").grant(READ_PHONE_STATE)

    @After
    fun close() = app.close()

    @Test
    fun appToAppWithoutDataReturnsTheEncryptedOtpToTheCallingApp() {
        app.activate(USER, CODE, PIN, mapOf("msg" to request("1", "", "N0NCE")))
        // Log in checks the PIN field and sends nothing without a PIN; Forgot PIN? looks at no field
        app.tap(R.id.login_btn)
        assertEquals("Please enter your PIN.", app.view<TextView>(R.id.pin_error_tv).text.toString())
        app.tap(R.id.forgot_pin_tv)
        assertTrue(app.fragment is ContactFragment)
        app.tap(R.id.close_btn)
        logIn()
        assertTrue(app.fragment is AppToAppOtpWithoutDataFragment)
        val otp = otpShown()
        assertTrue(otp, otp in app.standInOtps(USER))
        app.tap(R.id.accept_btn).pass(2)
        val sent = partnerIntent()!!
        assertEquals(1, sent.getIntExtra("msg_enc", 0))
        val msg = JSONObject(sent.getStringExtra("msg")!!)
        assertEquals("partner", msg.getString("referrer"))
        assertEquals("$otp:N0NCE", decrypt(msg.getString("otpPayload")))
        assertTrue(app.fragment is LoginSelectionFragment)
    }

    @Test
    fun appToAppWithDataShowsTheOrderAndReturnsTheOtp() {
        loggedInFor(mapOf("msg" to request("1", CHALLENGE, "")))
        assertTrue(app.fragment is OtpAcceptedFragment)
        assertTrue(app.texts().toString(), app.texts().containsAll(ORDER))
        val otp = otpShown()
        app.tap(R.id.accept_btn).pass(2)
        val msg = JSONObject(partnerIntent()!!.getStringExtra("msg")!!)
        assertEquals(otp, msg.getString("otpPayload"))
        assertEquals("partner", msg.getString("referrer"))
    }

    @Test
    fun webToAppWithoutDataShowsTheOtpToCopyAndRegenerate() {
        loggedInFor(mapOf("message" to Base64.encodeToString(request("2", "", "").toByteArray(), Base64.NO_WRAP)))
        val screen = app.fragment as WebToAppOtpFragment
        val otp = otpShown()
        assertTrue(otp, otp in app.standInOtps(USER))
        app.tap(R.id.copy_tan_iv)
        val clipboard = app.activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals(otp, clipboard.primaryClip!!.getItemAt(0).text)
        app.tap(R.id.new_regen_btn)
        assertNotSame(screen, app.fragment as WebToAppOtpFragment)
        assertTrue(otpShown() in app.standInOtps(USER))
    }

    @Test
    fun webToAppWithDataShowsTheOrderAndTheOtp() {
        loggedInFor(mapOf("msg" to request("2", CHALLENGE, "")))
        assertTrue(app.fragment is OtpWithDataFragment)
        assertTrue(app.texts().toString(), app.texts().containsAll(ORDER))
        assertTrue(otpShown().matches(Regex("\\d{8}")))
    }

    @Test
    fun pinResetLeadsToTheLoginChoice() {
        app.activate(USER, CODE, PIN, mapOf("msg" to request("3", "", "")))
        assertTrue(app.fragment is LoginSelectionFragment)
    }

    @Test
    fun aMessageNotInBase64NotJsonOrWithoutCallerIsIgnored() {
        app.activate(USER, CODE, PIN)
        for (extras in listOf(mapOf("message" to "not base64!"), mapOf("msg" to "no json"), mapOf("msg" to """{"nonce":"N0NCE"}"""))) {
            app.restart(extras)
            assertTrue(extras.toString(), app.fragment is LoginSelectionFragment)
        }
    }

    /** The code's screen logs out when the user leaves it before the code went back: back in the app, the login choice shows and nothing was sent. */
    @Test
    fun leavingTheAppToAppCodeBeforeItIsSentLogsOut() {
        loggedInFor(mapOf("msg" to request("1", "", "N0NCE")))
        assertTrue(app.fragment is AppToAppOtpWithoutDataFragment)
        app.controller.pause().stop()
        app.settle()
        app.controller.restart().resume()
        app.settle().pass(2)
        assertTrue(app.fragment is LoginSelectionFragment)
        assertNull(partnerIntent())
    }

    /** A push arrives as Google Play services hands it on, the app in the background: its notification's tap starts the app with the request. */
    @Test
    fun aPushMessageShowsANotificationWhoseTapStartsTheAppWithTheRequest() {
        app.activate(USER, CODE, PIN)
        shadowOf(app.app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = app.app.packageName
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
        }))
        val message = Base64.encodeToString(request("2", "", "").toByteArray(), Base64.NO_WRAP)
        app.app.registerReceiver(FirebaseInstanceIdReceiver(), IntentFilter("com.google.android.c2dm.intent.RECEIVE"))
        app.app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.app.packageName).addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Login").putExtra("gcm.n.body", "Please log in").putExtra("message", message))
        val started = waitFor { shadowOf(app.app).nextStartedService }
        Robolectric.buildService(MyFirebaseMessagingService::class.java, started).create().startCommand(0, 1)
        val notifications = shadowOf(app.app.getSystemService(NotificationManager::class.java))
        val tap = shadowOf(waitFor { notifications.allNotifications.singleOrNull() }.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        app.restart(mapOf("message" to tap.getStringExtra("message")!!))
        logIn()
        assertTrue(app.fragment is WebToAppOtpFragment)
    }

    /** The tap reaches the app left on the login choice in the background: the request's login shows over it. */
    @Test
    fun aRequestReachingTheAppInTheBackgroundLeadsToItsLogin() {
        app.activate(USER, CODE, PIN)
        app.controller.pause().stop()
        val message = Base64.encodeToString(request("2", "", "").toByteArray(), Base64.NO_WRAP)
        app.controller.newIntent(Intent(app.app, MainActivity::class.java).putExtra("message", message)).restart().start().resume()
        app.settle()
        logIn()
        assertTrue(app.fragment is WebToAppOtpFragment)
    }

    /** A user activated through the app's screens; the app starts anew with [extras] in the launcher intent; the user logs in. */
    private fun loggedInFor(extras: Map<String, String>) {
        app.activate(USER, CODE, PIN, extras)
        logIn()
    }

    private fun logIn() {
        assertTrue(app.texts().toString(), app.fragment is LoginFragment)
        app.type(R.id.password_tet, PIN).tap(R.id.login_btn)
    }

    /** What [get] gives once it gives something, while the app's work runs on (at most a minute or so). */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(100) { get()?.let { return it }; app.settle() }
        throw AssertionError("waited in vain")
    }

    private fun otpShown() = app.view<TextView>(R.id.otp_tv).text.toString().replace(" ", "")

    /** Lets the main looper's clock run on (the screens' countdowns). */
    private fun AppDriver.pass(seconds: Long) = apply {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        settle()
    }

    /** The explicit intent the app sent to the calling app, if any. */
    private fun partnerIntent(): Intent? {
        val shadow = shadowOf(app.activity)
        var intent: Intent?
        do intent = shadow.nextStartedActivity while (intent != null && intent.action != Intent.ACTION_SEND)
        if (intent != null) assertNotNull(intent.component)
        return intent
    }

    /** Decrypts with the stand-in partner app's private key (test data; its public key is the app's pub.pem asset). */
    private fun decrypt(base64: String): String {
        val pem = javaClass.getResourceAsStream("partner-key.pem")!!.bufferedReader().readText()
        val der = java.util.Base64.getMimeDecoder().decode(pem.substringAfter("-----BEGIN PRIVATE KEY-----").substringBefore("-----END"))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(der)))
        return String(cipher.doFinal(java.util.Base64.getDecoder().decode(base64)))
    }

    companion object {
        const val USER = "alice01"
        const val CODE = "ACT-CODE-1"
        const val PIN = "123456"

        /** A challenge (hex): start code 1010102 (English, domestic payment, amount, IBAN), then "12.50" and "DE12". */
        const val CHALLENGE = "1007" + "1010102F" + "45" + "31322E3530" + "44" + "44453132"
        val ORDER = listOf("Domestic Payment", "Amount", "12.50", "IBAN", "DE12")

        fun request(callerId: String, payload: String, nonce: String) =
            """{"callerId":"$callerId","qrCodePayload":"$payload","nonce":"$nonce","referrer":"partner"}"""
    }
}
