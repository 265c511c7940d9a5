package app.activation;

/**
 * The SDK's native libraries, in loading order.
 */
public final class NativeLibNames {
    public static final String[] NAMES = {"nb", "nb2", "nb3"};
}
