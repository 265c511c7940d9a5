/*
 * Replaces any running resend timer with a new LoginCountdown held by TimerManager.
 */
package app.login

import app.ui.state.LoginCountdown
import app.ui.state.TimerManager

fun startResendCountdown(seconds: Int) {
    TimerManager.instance.reset()
    TimerManager.instance.setTimerStart(seconds)
    // For seconds=30 the countdown runs 30000 ms, ticking every 1000 ms.
    LoginCountdown(seconds, seconds * 1000L, 1000L).start().also { TimerManager.instance.setTimer(it) }
}
