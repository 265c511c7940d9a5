package app.activation;

/**
 * Guards the strings and bytes the SDK logs or hands to its core. The encoder is not part of this
 * tree, so each guard keeps its input as it is.
 */
public final class SecureStringGuard {

    public static String encode(String str) {
        return str;
    }

    public static String maskUrl(String url) {
        return url;
    }

    public static byte[] unwrap(byte[] data) {
        return data;
    }

    public static byte[] protect(byte[] data) {
        return data;
    }

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    public static String toHexString(byte[] data) {
        return toHex(data);
    }
}
