/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): an error the
 * sensor reports (such as a cancelled operation or too many attempts). The stand-in's sensor
 * reports none; a cipher's error comes as its own exception.
 */
package fingerprint.crypto.data;

public class FingerprintException extends Exception {

    public FingerprintException(String message) {
        super(message);
    }
}
