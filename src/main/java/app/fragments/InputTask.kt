/*
 * Runnable that starts LoginFragment's fingerprint prompt for the observer's fragment with the
 * first user's encrypted password as chars; an empty list throws on run.
 */
package app.fragments

import app.user.model.User

class InputTask(
    private val fragment: LoginUserListObserver<*>,
    private val values: List<User>)  :  Runnable {
    override fun run() {
        LoginFragment.startFingerprintPrompt(
            fragment.fragment,
            values[0].encryptedPassword.toCharArray()
        )
    }
}
