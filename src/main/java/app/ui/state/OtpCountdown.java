/*
 * Countdown behind OtpTimer. On each tick it posts the rounded seconds left to
 * OtpTimer.secondsLeft and sends the same value to OtpTimer.listener, which must be an
 * AstSdkHandler or the cast throws. On finish it posts and sends 0. The seconds argument is
 * unused; the timing comes from the other two arguments.
 */
package app.ui.state;

import android.os.CountDownTimer;

import app.login.AstSdkHandler;

import kotlin.math.MathKt;

public final class OtpCountdown extends CountDownTimer {
    public OtpCountdown(int seconds, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        OtpTimer.secondsLeft.postValue(Integer.valueOf(0));
        AlertCallback listener = OtpTimer.listener;
        if (listener != null) {
            AstSdkHandler handler = (AstSdkHandler) listener;
            handler.sendMessage(0);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded, not truncated: 2,400 ms left posts 2, while 2,500 ms posts 3.
        double seconds = ((double) millisUntilFinished) / 1000.0d;
        OtpTimer.secondsLeft.postValue(Integer.valueOf(MathKt.roundToInt(seconds)));
        AlertCallback listener = OtpTimer.listener;
        if (listener != null) {
            int rounded = MathKt.roundToInt(seconds);
            ((AstSdkHandler) listener).sendMessage(rounded);
        }
    }
}
