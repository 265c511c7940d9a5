/*
 * Keeps at most one OTP countdown in the static timer field and exposes its remaining seconds as
 * LiveData that starts at 0. start() cancels any running countdown before it creates and starts a
 * new OtpCountdown, which then updates secondsLeft and the listener each second.
 */
package app.ui.state;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

public final class OtpTimer {
    public static CountDownTimer timer;
    public static final OtpTimer instance = new OtpTimer();
    public static final MutableLiveData<Integer> secondsLeft;
    public static AlertCallback listener;

    static {
        secondsLeft = new MutableLiveData<>();
        secondsLeft.setValue(Integer.valueOf(0));
    }

    /**
     * With no timer running, only the field is cleared.
     */
    public final void cancel() {
        CountDownTimer current = timer;
        if (current != null) {
            current.cancel();
        }
        timer = null;
    }


    public final LiveData<Integer> getSecondsLeft() {
        return secondsLeft;
    }

    public final void start(int seconds) {
        cancel();

        // The multiplication is done in long: 30 seconds gives 30,000 ms with one-second ticks,
        // and large counts cannot overflow int.
        timer= new OtpCountdown(seconds, seconds * 1000L, 1000L).start();

    }

    /** The screens' name for start. */
    public final void start2(int seconds) {
        start(seconds);
    }

}
