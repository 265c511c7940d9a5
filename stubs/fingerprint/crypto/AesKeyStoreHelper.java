/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): the AES key
 * named keyName and its ciphers (AES/CBC). The key is a JDK key in StandInKeyStore, made on first
 * use; the encrypted text is the IV and the cipher text, each Base64, joined by ':'.
 * invalidatedByEnrollment is taken and not applied: the stand-in's enrolled finger never changes.
 */
package fingerprint.crypto;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class AesKeyStoreHelper extends CipherHelper {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public AesKeyStoreHelper(Context context, String keyName, boolean invalidatedByEnrollment) {
        super(context, keyName);
    }

    @Override
    Cipher cipher(int mode, String input, CipherOptions options) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        if (mode == Cipher.ENCRYPT_MODE) {
            cipher.init(mode, StandInKeyStore.aesKey(context, keyName));
        } else {
            cipher.init(mode, StandInKeyStore.aesKey(context, keyName),
                    new IvParameterSpec(options.decode(parts(input, 2)[0])));
        }
        return cipher;
    }

    @Override
    String finish(Cipher cipher, int mode, String input, CipherOptions options) throws GeneralSecurityException {
        if (mode == Cipher.ENCRYPT_MODE) {
            byte[] encrypted = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));
            return options.encode(cipher.getIV()) + ":" + options.encode(encrypted);
        }
        return new String(cipher.doFinal(options.decode(parts(input, 2)[1])), StandardCharsets.UTF_8);
    }
}
