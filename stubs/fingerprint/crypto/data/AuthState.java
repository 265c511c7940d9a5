/*
 * Stand-in for the fingerprint library that FpUtil calls (not served by any registry): what the
 * sensor made of a touch.
 */
package fingerprint.crypto.data;

public enum AuthState {
    FAILED,
    HELP,
    AUTHENTICATED
}
