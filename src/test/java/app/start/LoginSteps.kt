package app.start

import android.hardware.fingerprint.FingerprintManager
import app.fragments.LoginPopUpDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.mcbbank.mcb2faapps.R
import com.selrira.consors.datasource.AppDatabase
import org.koin.core.context.stopKoin
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import java.io.File
import java.nio.ByteBuffer
import java.util.Base64
import java.util.Properties
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Activates [userId] through the app's own screens (splash, manual entry, a new PIN), then starts the app anew ([extras] in its intent). */
fun AppDriver.activate(userId: String, code: String, pin: String, extras: Map<String, String> = emptyMap()): AppDriver {
    start().enterActivationCode(userId, code).createPin(pin)
    return restart(extras)
}

/** The app's process ends and starts again (Koin, the database, the login popup's state); the launcher opens with [extras]. */
fun AppDriver.restart(extras: Map<String, String> = emptyMap()): AppDriver {
    controller.pause().stop().destroy()
    settle()
    stopKoin()
    AppDatabase.instance?.close()
    AppDatabase.instance = null
    LoginPopUpDialog.fingerprintPrompted = false
    app.onCreate()
    return start(extras)
}

/** The device gets a fingerprint sensor with an enrolled finger (the framework's FingerprintManager). */
fun AppDriver.enrolFinger() = apply {
    Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply {
        setIsHardwareDetected(true)
        setDefaultFingerprints(1)
    }
}

/** Hands the scanner on screen a QR code holding [bytes] (one character a byte), as the camera's decoder does. */
fun AppDriver.scan(bytes: ByteArray): AppDriver {
    val view = view<DecoratedBarcodeView>(R.id.qr_scanner).barcodeView
    val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
    callback.barcodeResult(BarcodeResult(Result(String(bytes, Charsets.ISO_8859_1), bytes, null, BarcodeFormat.QR_CODE), null))
    return settle()
}

/** The codes the SDK stand-in computes for [userId] now (TOTP of this and the last 30 s step). */
fun AppDriver.standInOtps(userId: String) = (0..1).map { standInOtp(userId, ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30000 - it).array()) }

/** The code the SDK stand-in computes for [userId] over [data] (HOTP). */
fun AppDriver.standInOtp(userId: String, data: ByteArray): String {
    val user = Properties().apply { File(app.filesDir, "sdk-standin/$userId.user").inputStream().use { load(it) } }
    val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(Base64.getDecoder().decode(user.getProperty("secret")), "HmacSHA1")) }
    val h = mac.doFinal(data)
    val o = h.last().toInt() and 0xf
    val code = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
    return "%08d".format(code % 100000000)
}
