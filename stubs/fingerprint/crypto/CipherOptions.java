/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): how the
 * tasks' binary output is written as text (Base64).
 */
package fingerprint.crypto;

import android.util.Base64;

public class CipherOptions {

    String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
