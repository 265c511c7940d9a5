/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): one report
 * of a encryption task, the sensor's state and, once authenticated, the encrypted text.
 */
package fingerprint.crypto.data;

public class EncryptionResult {

    private final AuthState authState;
    private final String encrypted;

    public EncryptionResult(AuthState authState, String encrypted) {
        this.authState = authState;
        this.encrypted = encrypted;
    }

    public AuthState getAuthState() {
        return authState;
    }

    public boolean isSuccess() {
        return authState == AuthState.AUTHENTICATED;
    }

    public String getEncrypted() {
        return encrypted;
    }
}
