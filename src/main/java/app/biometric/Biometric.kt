package app.biometric

import android.content.Context
import android.hardware.fingerprint.FingerprintManager

/**
 * True when the device has a fingerprint sensor with at least one enrolled fingerprint.
 */
@Suppress("DEPRECATION")
fun isBiometricAvailable(context: Context): Boolean {
    val manager = context.getSystemService(FingerprintManager::class.java) ?: return false
    return try {
        manager.isHardwareDetected && manager.hasEnrolledFingerprints()
    } catch (e: SecurityException) {
        false
    }
}
