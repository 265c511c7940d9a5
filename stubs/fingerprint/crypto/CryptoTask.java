/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): the common
 * part of its four tasks. On subscription it prepares the cipher (an error here ends the stream),
 * then waits for a touch on the sensor: a matching finger runs the cipher and gives the result
 * (AUTHENTICATED, then the stream completes), another finger gives FAILED and the sensor waits on.
 */
package fingerprint.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import fingerprint.crypto.data.AuthState;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

abstract class CryptoTask<R> implements ObservableOnSubscribe<R> {

    private final FingerprintHelper sensor;
    private final CipherHelper keys;
    private final int mode;
    private final String input;
    private final CipherOptions options;

    CryptoTask(FingerprintHelper sensor, CipherHelper keys, int mode, String input, CipherOptions options) {
        this.sensor = sensor;
        this.keys = keys;
        this.mode = mode;
        this.input = input;
        this.options = options;
    }

    abstract R result(AuthState state, String value);

    @Override
    public void subscribe(final ObservableEmitter<R> emitter) throws Exception {
        final Cipher cipher = keys.cipher(mode, input, options);
        sensor.authenticate(emitter, matches -> {
            if (!matches) {
                emitter.onNext(result(AuthState.FAILED, null));
                return;
            }
            String value;
            try {
                value = keys.finish(cipher, mode, input, options);
            } catch (GeneralSecurityException e) {
                emitter.onError(e);
                return;
            }
            emitter.onNext(result(AuthState.AUTHENTICATED, value));
            emitter.onComplete();
        });
    }
}
