/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): the common
 * part of its two key helpers, the cipher for one operation and the operation's text result.
 */
package fingerprint.crypto;

import android.content.Context;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

abstract class CipherHelper {

    final Context context;
    final String keyName;

    CipherHelper(Context context, String keyName) {
        this.context = context;
        this.keyName = keyName;
    }

    /** The cipher for mode (Cipher.ENCRYPT_MODE or DECRYPT_MODE) over the input. */
    abstract Cipher cipher(int mode, String input, CipherOptions options) throws GeneralSecurityException;

    /** Runs the cipher over the input: the encrypted text, or the decrypted one. */
    abstract String finish(Cipher cipher, int mode, String input, CipherOptions options) throws GeneralSecurityException;

    static String[] parts(String input, int count) {
        String[] parts = input.split(":", -1);
        if (parts.length != count) {
            throw new IllegalArgumentException("Invalid input given for decryption operation");
        }
        return parts;
    }
}
