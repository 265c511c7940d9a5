/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): one report
 * of a decryption task, the sensor's state and, once authenticated, the decrypted text.
 */
package fingerprint.crypto.data;

public class DecryptionResult {

    private final AuthState authState;
    private final String decrypted;

    public DecryptionResult(AuthState authState, String decrypted) {
        this.authState = authState;
        this.decrypted = decrypted;
    }

    public AuthState getAuthState() {
        return authState;
    }

    public boolean isSuccess() {
        return authState == AuthState.AUTHENTICATED;
    }

    public String getDecrypted() {
        return decrypted;
    }
}
