/*
 * Countdown that posts the rounded seconds left to TimerManager.secondsLeft on each tick and 0 at
 * the end. When TimerManager has a listener, it also sends the same number to that listener, which
 * must be an AstSdkHandler or the cast throws. The first constructor argument is unused; the
 * length and tick interval come from the other two. postValue lets the LiveData be updated from
 * any thread.
 */
package app.ui.state;

import android.os.CountDownTimer;

import app.login.AstSdkHandler;

import kotlin.math.MathKt;

public final class LoginCountdown extends CountDownTimer {
    public LoginCountdown(int seconds, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        TimerManager.secondsLeft.postValue(Integer.valueOf(0));
        AlertCallback listener = TimerManager.timerListener;
        if (listener != null) {
            AstSdkHandler handler = (AstSdkHandler) listener;
            handler.sendMessage(0);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded to the nearest second: 4,600 ms left gives 4.6, and 5 is posted.
        double seconds = ((double) millisUntilFinished) / 1000.0d;
        TimerManager.secondsLeft.postValue(Integer.valueOf(MathKt.roundToInt(seconds)));
        AlertCallback listener = TimerManager.timerListener;
        if (listener != null) {
            int rounded = MathKt.roundToInt(seconds);
            ((AstSdkHandler) listener).sendMessage(rounded);
        }
    }
}
