/*
 * Cancels the shared OtpTimer instance and touches no handler state.
 */
package app.login

import app.ui.state.OtpTimer

internal fun resetOtpTimer() {
    OtpTimer.instance.cancel()
}
