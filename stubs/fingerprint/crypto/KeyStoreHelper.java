/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): the RSA key
 * pair named keyName and its ciphers (RSA/ECB/PKCS1Padding): the public key encrypts, the private
 * key decrypts. The pair is a JDK pair in StandInKeyStore, made on first use; the encrypted text is
 * the cipher text in Base64. invalidatedByEnrollment is taken and not applied.
 */
package fingerprint.crypto;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;

import javax.crypto.Cipher;

public class KeyStoreHelper extends CipherHelper {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public KeyStoreHelper(Context context, String keyName, boolean invalidatedByEnrollment) {
        super(context, keyName);
    }

    @Override
    Cipher cipher(int mode, String input, CipherOptions options) throws GeneralSecurityException {
        KeyPair pair = StandInKeyStore.rsaKeyPair(context, keyName);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, mode == Cipher.ENCRYPT_MODE ? pair.getPublic() : pair.getPrivate());
        return cipher;
    }

    @Override
    String finish(Cipher cipher, int mode, String input, CipherOptions options) throws GeneralSecurityException {
        if (mode == Cipher.ENCRYPT_MODE) {
            return options.encode(cipher.doFinal(input.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(options.decode(parts(input, 1)[0])), StandardCharsets.UTF_8);
    }
}
