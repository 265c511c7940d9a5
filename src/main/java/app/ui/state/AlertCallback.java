package app.ui.state;

/**
 * The receiver of the countdowns' ticks (OtpTimer.listener, TimerManager.timerListener). The
 * countdowns hand each tick to AstSdkHandler.sendMessage, the one implementation.
 */
public interface AlertCallback {
}
