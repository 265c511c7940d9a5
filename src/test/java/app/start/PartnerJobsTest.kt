package app.start

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.fragments.AppToAppOtpWithoutDataFragment
import app.fragments.LoginFragment
import app.fragments.LoginSelectionFragment
import app.fragments.OtpAcceptedFragment
import app.fragments.OtpWithDataFragment
import app.fragments.WebToAppOtpFragment
import com.mcbbank.mcb2faapps.R
import com.selrira.consors.ConsorsSecurePlusApplication
import com.selrira.consors.datasource.AppDatabase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.time.Duration
import javax.crypto.Cipher

/**
 * Another app or a web page starts the app with a request (the launcher intent's `msg`, or `message`
 * in Base64): the user logs in and the app hands the one-time password back or shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConsorsSecurePlusApplication::class)
class PartnerJobsTest {
    private val app = AppDriver("activation.$USER=ACT-CODE-1")

    @After
    fun close() = app.close()

    @get:org.junit.Rule
    val watch = object : org.junit.rules.TestWatcher() {
        override fun starting(d: org.junit.runner.Description) = println("### START ${d.methodName}")
        override fun failed(e: Throwable, d: org.junit.runner.Description) = println("### FAILED ${d.methodName}: $e")
    }

    @Test
    fun appToAppWithoutDataReturnsTheEncryptedOtpToTheCallingApp() {
        activated().restart(mapOf("msg" to request("1", "", "N0NCE")))
        logIn()
        val screen = app.fragment as AppToAppOtpWithoutDataFragment
        val otp = app.view<TextView>(R.id.otp_tv).text.toString().replace(" ", "")
        app.tap(R.id.accept_btn).advance(2)
        val sent = partnerIntent()
        assertEquals(1, sent.getIntExtra("msg_enc", 0))
        val msg = JSONObject(sent.getStringExtra("msg")!!)
        assertEquals("partner", msg.getString("referrer"))
        assertEquals("$otp:N0NCE", decrypt(msg.getString("otpPayload")))
        assertNotSame(screen, app.fragment)
        assertTrue(app.fragment is LoginSelectionFragment)
    }

    @Test
    fun appToAppWithDataShowsTheOrderAndReturnsTheOtp() {
        activated().restart(mapOf("msg" to request("1", CHALLENGE, "")))
        logIn()
        assertTrue(app.fragment is OtpAcceptedFragment)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Domestic Payment", "Amount", "12.50", "IBAN", "DE12")))
        val otp = app.view<TextView>(R.id.otp_tv).text.toString().replace(" ", "")
        app.tap(R.id.accept_btn).advance(2)
        val msg = JSONObject(partnerIntent().getStringExtra("msg")!!)
        assertEquals(otp, msg.getString("otpPayload"))
        assertEquals("partner", msg.getString("referrer"))
    }

    @Test
    fun webToAppWithoutDataShowsTheOtpToCopyAndRegenerate() {
        activated().restart(mapOf("message" to Base64.encodeToString(request("2", "", "").toByteArray(), Base64.NO_WRAP)))
        logIn()
        val screen = app.fragment as WebToAppOtpFragment
        val otp = app.view<TextView>(R.id.otp_tv).text.toString().replace(" ", "")
        assertTrue(otp, otp.matches(Regex("\\d{8}")))
        app.tap(R.id.copy_tan_iv)
        val clipboard = app.activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals(otp, clipboard.primaryClip!!.getItemAt(0).text)
        app.tap(R.id.new_regen_btn)
        assertTrue(app.fragment is WebToAppOtpFragment)
        assertNotSame(screen, app.fragment)
        assertTrue(app.view<TextView>(R.id.otp_tv).text.toString().replace(" ", "").matches(Regex("\\d{8}")))
    }

    @Test
    fun webToAppWithDataShowsTheOrderAndTheOtp() {
        activated().restart(mapOf("msg" to request("2", CHALLENGE, "")))
        logIn()
        assertTrue(app.fragment is OtpWithDataFragment)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Domestic Payment", "Amount", "12.50", "IBAN", "DE12")))
    }

    @Test
    fun pinResetLeadsToTheLogin() {
        activated().restart(mapOf("msg" to request("3", "", "")))
        assertTrue(app.fragment is LoginSelectionFragment)
    }

    @Test
    fun aMessageNotInBase64OrJsonWithoutCallerIsIgnored() {
        activated()
        for (extras in listOf(mapOf("message" to "not base64"), mapOf("msg" to "no json"), mapOf("msg" to """{"nonce":"N0NCE"}"""))) {
            restart(extras)
            assertTrue(extras.toString(), app.fragment is LoginSelectionFragment)
        }
    }

    /** A user activated by hand with a new PIN, as on the first run. */
    private fun activated(): PartnerJobsTest {
        app.start().passPermissionDialog()
            .tap(R.id.btn_manual_activation)
            .type(R.id.userid_tet, USER).type(R.id.actcode_tet, "ACT-CODE-1").tap(R.id.continue_btn)
            .tap(R.id.create_new_pin_btn)
            .type(R.id.password_et, PIN).type(R.id.confirm_password_et, PIN).tap(R.id.continue_btn)
        return this
    }

    /** The app's process ends; another app or a web page starts it anew with [extras] in the launcher intent. */
    private fun restart(extras: Map<String, String>) {
        app.controller.pause().stop().destroy()
        stopKoin()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        timber.log.Timber.uprootAll()
        app.app.onCreate()
        app.start(extras)
    }

    private fun logIn() {
        println("### login screen: ${app.fragment?.javaClass?.simpleName} ${app.texts()}")
        assertTrue(app.fragment is LoginFragment)
        app.type(R.id.password_tet, PIN).tap(R.id.login_btn)
    }

    /** Lets the main looper's clock run on (the screens' countdowns). */
    private fun AppDriver.advance(seconds: Long) = apply {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        settle()
    }

    /** The explicit intent the app sent to the calling app. */
    private fun partnerIntent(): Intent {
        val shadow = shadowOf(app.activity)
        var intent: Intent?
        do intent = shadow.nextStartedActivity while (intent != null && intent.action != Intent.ACTION_SEND)
        assertNotNull("nothing sent to the calling app", intent)
        assertNotNull(intent!!.component)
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
        const val PIN = "123456"

        /** A challenge (hex): start code 1010102 (English, domestic payment, amount, IBAN), then "12.50" and "DE12". */
        const val CHALLENGE = "1007" + "1010102F" + "45" + "31322E3530" + "44" + "44453132"

        fun request(callerId: String, payload: String, nonce: String) =
            """{"callerId":"$callerId","qrCodePayload":"$payload","nonce":"$nonce","referrer":"partner"}"""
    }
}
