/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): a task that
 * encrypts the text with the AES key once the sensor reads a matching finger.
 */
package fingerprint.crypto;

import javax.crypto.Cipher;

import fingerprint.crypto.data.AuthState;
import fingerprint.crypto.data.EncryptionResult;

public class AesEncryptionTask extends CryptoTask<EncryptionResult> {

    public AesEncryptionTask(FingerprintHelper fingerprintHelper, AesKeyStoreHelper keyStoreHelper, String text, CipherOptions cipherOptions) {
        super(fingerprintHelper, keyStoreHelper, Cipher.ENCRYPT_MODE, text, cipherOptions);
    }

    @Override
    EncryptionResult result(AuthState state, String value) {
        return new EncryptionResult(state, value);
    }
}
