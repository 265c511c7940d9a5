/*
 * Refills the user spinner of a LoginPopUpDialog whenever the observed user list changes. Aliases
 * become the shown items, while fragment.userNames holds the user ids at the same positions, so a
 * spinner index maps to an id. A requested user is preselected. The change-PIN resync flow then
 * hides the fingerprint button. Otherwise a fingerprint prompt may start automatically.
 */
package app.fragments

import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import app.user.model.User
import d.a.a.navigation.AuthAction
import app.biometric.isBiometricAvailable as isFingerprintSupported

/** Fills the user spinner and offers fingerprint login when the only user has biometrics enabled. */
class UserListObserver<T>(val fragment: LoginPopUpDialog) : Observer<T> {

    override fun onChanged(userData: T) {
        val availableUsers = userData as List<User>
        val names = arrayListOf<String>()
        // Cleared first so ids from an earlier emission do not shift the positions.
        fragment.userNames.clear()
        availableUsers.forEach { user ->
            names.add(user.userAlias)
            fragment.userNames.add(user.userId)
        }

        val adapter = ArrayAdapter(
            fragment.requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            names
        )
        fragment.binding.userSpinner.adapter = adapter
        // a user the request names (New code: the user whose code shows) comes selected
        fragment.myViewModel.additionalData["userId"]?.let { fragment.binding.userSpinner.setSelection(maxOf(0, fragment.userNames.indexOf(it))) }
        if (fragment.myViewModel.loginDetail == AuthAction.LOGIN_TYPE_CHANGE_PIN_RESYNC) {
            fragment.binding.showFpBtn.visibility= View.GONE
            // Setting the shared flag keeps later emissions from starting the prompt
            // automatically.
            LoginPopUpDialog.fingerprintPrompted = true
        } else {
            if (isFingerprintSupported(fragment.requireContext())) {
                if (availableUsers.size == 1) {
                    if(availableUsers[0].isBiometricEnabled) {
                        fragment.binding.showFpBtn.visibility = View.VISIBLE
                        // The button is shown either way, but the prompt starts only while the
                        // shared flag is still false.
                        if(!LoginPopUpDialog.fingerprintPrompted){
                            LoginPopUpDialog.startFingerprintAuthOf(fragment, availableUsers[0].encryptedPassword.toCharArray())
                        }
                    }
                }
            }
        }
    }
}
