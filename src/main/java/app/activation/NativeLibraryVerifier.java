/*
 * Runs AES in counter mode over a byte array through the JCE, in either direction.
 */
package app.activation;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in counter mode.
 */
public final class NativeLibraryVerifier {

    public static byte[] ctrTransform(byte[] key, byte[] iv, byte[] data) {
        // In CTR mode encryption and decryption XOR the same keystream, so this and ctrDecrypt
        // give the same output for the same key and IV.
        return ctr(Cipher.ENCRYPT_MODE, key, iv, data);
    }

    public static byte[] ctrDecrypt(byte[] key, byte[] iv, byte[] data) {
        return ctr(Cipher.DECRYPT_MODE, key, iv, data);
    }

    private static byte[] ctr(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
