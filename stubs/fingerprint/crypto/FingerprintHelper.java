/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): its access
 * to the fingerprint sensor. The sensor is a device the JVM lacks. Here one touch is read per
 * authentication, on the main thread (where the framework reports it), once what was queued with
 * the authentication (the prompt showing) has run, as a finger touches only a prompt it sees:
 * whether that finger matches the enrolled one is the static switch fingerMatches, set by whoever
 * drives the stand-in (a test or a run). A finger that does not match is reported, and the sensor
 * then waits for a touch that does not come until the task is disposed.
 */
package fingerprint.crypto;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.ObservableEmitter;

public class FingerprintHelper {

    /** Whether the finger on the sensor is the enrolled one (true: authenticated, false: failed). */
    public static volatile boolean fingerMatches = true;

    private final Context context;

    public FingerprintHelper(Context context) {
        this.context = context;
    }

    /** Whether the device has a sensor with a fingerprint enrolled, as its FingerprintManager says. */
    public boolean isAvailable() {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    interface Touch {
        void read(boolean matches);
    }

    /** Reads one touch on the main thread; disposing the emitter withdraws it. */
    void authenticate(ObservableEmitter<?> emitter, final Touch touch) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable sensor = new Runnable() {
            @Override
            public void run() {
                touch.read(fingerMatches);
            }
        };
        // the finger touches once the prompt the task was started for shows (what was queued with it)
        final Runnable prompted = () -> main.post(sensor);
        emitter.setCancellable(() -> {
            main.removeCallbacks(prompted);
            main.removeCallbacks(sensor);
        });
        main.post(prompted);
    }
}
