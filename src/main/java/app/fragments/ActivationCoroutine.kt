/*
 * Runs when continue is tapped on the password screen, and isSubmitting blocks repeat taps until
 * the owner clears it. When the device has fingerprint hardware and no user is activated yet, it
 * opens the fingerprint sheet to encrypt the entered PIN. Otherwise it submits activation at once
 * with an empty encrypted PIN.
 */
package app.fragments

import app.biometric.isBiometricAvailable as fingerprintHardwareAvailable
import com.mcbbank.mcb2faapps.R

fun activationCoroutine(observer: ContinueClickObserver<*>) {
    with(observer.owner) {
        if (!isSubmitting) {
            isSubmitting = true

            if (fingerprintHardwareAvailable(requireContext())) {
                if (repository.countActivatedUsers() == 0) {
                    bottomSheet.negativeButtonText = resources.getString(R.string.pop_up_fp_skip_button)
                    bottomSheet.startFingerprint(
                        FingerprintBottomSheet.FpPopupType.ACTIVATE, FingerprintBottomSheet.FpMode.ENCRYPT,
                        myViewModel.pin.value!!.toCharArray(), this
                    )
                    fragmentManager?.let {
                        bottomSheet.show(it, "FingerprintBottomSheet")
                    }
                } else {
                    submitActivation(CharArray(0))
                }
            } else {
                submitActivation(CharArray(0))
            }
        }
    }
}
