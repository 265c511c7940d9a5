package app.activation;

/**
 * Frame types of the hardware device's transport.
 */
public final class TransferDirection {
    public static final int TYPE_8 = 8;
    public static final int TYPE_11 = 11;
}
