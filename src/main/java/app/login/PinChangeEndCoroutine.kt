package app.login

/**
 * Disables biometrics and clears the stored password of the current user.
 */
internal fun AstSdkHandler.resetUserCredentials() {
    // Read, copy, write: fields other than these two keep their stored values.
    val user = sessionStore.getUser(userId)
    sessionStore.saveUser(
        user.copy(
            isBiometricEnabled = false,
            encryptedPassword = ""
        )
    )
}
