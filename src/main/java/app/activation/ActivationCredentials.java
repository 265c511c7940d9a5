package app.activation;

/**
 * The user id and activation code a server handed out for an activation. No password comes with
 * them, so getPassword gives null.
 */
public final class ActivationCredentials {

    public final char[] activationCode;
    public final String userId;
    public char[] password;

    public ActivationCredentials(char[] activationCode, String userId) {
        this.activationCode = activationCode;
        this.userId = userId;
    }

    public final char[] getActivationCode() {
        return activationCode;
    }

    public final String getUserId() {
        return userId;
    }

    public final char[] getPassword() {
        return password;
    }
}
