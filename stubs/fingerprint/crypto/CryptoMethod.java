/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): the
 * encryption method, AES or RSA.
 */
package fingerprint.crypto;

public enum CryptoMethod {
    AES,
    RSA
}
