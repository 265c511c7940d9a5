/*
 * Shared static state for the login countdown: the running CountDownTimer, its length in seconds,
 * the listener that LoginCountdown notifies and the remaining-seconds LiveData that LoginCountdown
 * posts to, which starts at 0. The timer is not created here; it is handed in through setTimer.
 * reset() zeroes the length and cancels that timer.
 */
package app.ui.state;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class TimerManager {
    public static CountDownTimer timer;
    public static final TimerManager instance = new TimerManager();

    public static final MutableLiveData<Integer> secondsLeft;

    public static AlertCallback timerListener;
    public static int seconds;

    /**
     * A null listener throws Kotlin's null-check exception rather than clearing the current one.
     */
    public final void setListener(AlertCallback listener) {
        if (listener != null) {
            timerListener = listener;
        } else {
            Intrinsics.checkNotNullParameter(listener, "timerListener");
            throw null;
        }
    }

    /**
     * Cancels the timer but keeps the reference, and leaves secondsLeft at its last posted value.
     */
    public final void reset() {
        seconds = 0;
        CountDownTimer current = timer;
        if (current != null) {
            current.cancel();
        }
    }

    /** The countdown's length in seconds. */
    public final void setTimerStart(int start) {
        seconds = start;
    }

    public final void setTimer(CountDownTimer countDownTimer) {
        timer = countDownTimer;
    }

    public final int getSeconds() {
        return seconds;
    }

    public final LiveData<Integer> getSecondsLeft() {
        return secondsLeft;
    }

    static {
        secondsLeft = new MutableLiveData<>();
        secondsLeft.setValue(Integer.valueOf(0));
    }
}
