package app.auth.callback;

/**
 * Marker interface.
 */
public interface AuthTagF {
}
