/*
 * Per-user record of alias, biometric state, encrypted password, activation state, last push token
 * and resync counter.
 */
package app.user.model

/**
 * userAlias falls back to userId, and the var fields let one instance be updated in place.
 */
data class User(
    val userId: String,
    var userAlias: String = userId,
    var isBiometricRegistered: Boolean = false,
    var isBiometricEnabled: Boolean = false,
    var failedBiometricAttempts: Int = 0,
    var encryptedPassword: String = "",
    var isActivated: Boolean = false,
    var isActivationPropertiesSet: Boolean = false,
    var lastSetPushToken: String = "",
    var activatedOn: String = "",
    var resyncCounter: Int = 0,
)
