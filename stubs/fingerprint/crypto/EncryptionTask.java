/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): a task that
 * encrypts the text with the RSA public key once the sensor reads a matching finger.
 */
package fingerprint.crypto;

import javax.crypto.Cipher;

import fingerprint.crypto.data.AuthState;
import fingerprint.crypto.data.EncryptionResult;

public class EncryptionTask extends CryptoTask<EncryptionResult> {

    public EncryptionTask(FingerprintHelper fingerprintHelper, KeyStoreHelper keyStoreHelper, String text, CipherOptions cipherOptions) {
        super(fingerprintHelper, keyStoreHelper, Cipher.ENCRYPT_MODE, text, cipherOptions);
    }

    @Override
    EncryptionResult result(AuthState state, String value) {
        return new EncryptionResult(state, value);
    }
}
