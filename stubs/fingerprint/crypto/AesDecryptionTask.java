/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): a task that
 * decrypts the text with the AES key once the sensor reads a matching finger.
 */
package fingerprint.crypto;

import javax.crypto.Cipher;

import fingerprint.crypto.data.AuthState;
import fingerprint.crypto.data.DecryptionResult;

public class AesDecryptionTask extends CryptoTask<DecryptionResult> {

    public AesDecryptionTask(FingerprintHelper fingerprintHelper, AesKeyStoreHelper keyStoreHelper, String text, CipherOptions cipherOptions) {
        super(fingerprintHelper, keyStoreHelper, Cipher.DECRYPT_MODE, text, cipherOptions);
    }

    @Override
    DecryptionResult result(AuthState state, String value) {
        return new DecryptionResult(state, value);
    }
}
