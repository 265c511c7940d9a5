/*
 * Activation outcomes: idle, or success carrying a user ID and activation code.
 */
package app.viewmodel

sealed class ActivationState {
    object ActivationIdle : ActivationState()
    data class ActivationSuccess(val userId: String, val activationCode: String) : ActivationState()
}
