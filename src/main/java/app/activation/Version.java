package app.activation;

import com.selrira.midapp.ast.api.enums.AstConfirmation;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstKeyMode;
import com.selrira.midapp.ast.api.enums.AstPropertyOwner;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.sdk.sdkapi.f;

import java.io.UnsupportedEncodingException;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * Helper class to parse a version from a byte array and back to a byte array,
 * and to validate sdk command parameters.
 */
public final class Version {

    public byte major = 0x30;

    public byte minor = 0x30;

    public int build = 0;

    /**
     * Creates a version from a byte array.
     *
     * @param data The data representing a version number. Must have a length of at least 6.
     * @return the version object or <code>null</code>, if data does not represent a version.
     */
    public static Version parse(byte[] data) {
        if (data.length < 6) {
            return null;
        }

        Version version = new Version();
        version.major = data[0];
        version.minor = data[1];
        version.build = ((data[2] & 0xFF) << 24) + ((data[3] & 0xFF) << 16) + ((data[4] & 0xFF) << 8) + (data[5] & 0xFF);
        return version;
    }

    /**
     * Checks that the held characters are a valid IA5 string.
     *
     * @param data The object holding the data
     */
    public static void validateIa5(SecureString data) throws SdkException {
        if (data.getChars() == null) {
            return;
        }

        Charset usedCharset = Charset.forName("ISO-8859-1");
        CharsetEncoder coder = usedCharset.newEncoder();
        coder.onMalformedInput(CodingErrorAction.REPORT);
        coder.onUnmappableCharacter(CodingErrorAction.REPORT);
        CharBuffer buf = CharBuffer.wrap(data.getChars());
        if (!coder.canEncode(buf)) {
            throw new SdkException(AstStatus.INVALID_PARAMETER, f.STRING_IS_NOT_IA5_ENCODED);
        }
    }

    /**
     * Ensures that the confirmation is not <code>null</code>.
     *
     * @param confirmationType The confirmation used in sdk commands.
     */
    public static void checkConfirmation(AstConfirmation confirmationType) throws SdkException {
        if (confirmationType == null) {
            throw new SdkException(AstStatus.INVALID_PARAMETER, f.PARAM_SDK_CONFIRMATION_TYPE_IS_NULL);
        }
    }

    /**
     * Ensures that the AstDeviceType is not <code>null</code>.
     *
     * @param deviceType The device type used in sdk commands.
     */
    public static void checkDeviceType(AstDeviceType deviceType) throws SdkException {
        if (deviceType == null) {
            throw new SdkException(AstStatus.INVALID_DEVICE, f.INVALID_DEVICE_TYPE);
        }
    }


    /**
     * Ensures that the key mode is not <code>null</code>.
     *
     * @param keyMode The key mode to check.
     */
    public static void checkKeyMode(AstKeyMode keyMode) throws SdkException {
        if (keyMode == null) {
            throw new SdkException(AstStatus.INVALID_PARAMETER, f.PARAM_KEY_MODE_IS_NULL);
        }
    }

    /**
     * Ensures that the property owner is not <code>null</code>.
     *
     * @param propertyOwner The property owner to check.
     */
    public static void checkPropertyOwner(AstPropertyOwner propertyOwner) throws SdkException {
        if (propertyOwner == null) {
            throw new SdkException(AstStatus.INVALID_PARAMETER, f.PARAM_PROPERTY_OWNER_IS_NULL);
        }

    }

    /**
     * Ensures that the data of the parameter is a valid IA5 string.
     *
     * @param data Parameter (may be <code>null</code>) to check.
     */
    public static void checkIa5String(String data) throws SdkException {
        if (data == null) {
            return;
        }

        Charset usedCharset = Charset.forName("ISO-8859-1");
        CharsetEncoder coder = usedCharset.newEncoder();
        coder.onMalformedInput(CodingErrorAction.REPORT);
        coder.onUnmappableCharacter(CodingErrorAction.REPORT);
        if (!coder.canEncode(data)) {
            throw new SdkException(AstStatus.INVALID_PARAMETER, f.STRING_IS_NOT_IA5_ENCODED);
        }
    }

    /**
     * Ensures that the char-Array is not <code>null</code> and only contains printable ASCII chars.
     *
     * @param data Parameter to check.
     */
    public static void checkPrintable(char[] data) throws SdkException {
        if (data == null) {
            throw new SdkException(AstStatus.INVALID_PARAMETER, f.PARAM_IS_NULL);
        }

        boolean asciiPrintable = String.valueOf(data).matches("\\A\\p{Print}*\\z");

        if (!asciiPrintable) {
            throw new SdkException(AstStatus.INVALID_PARAMETER, f.PARAM_IS_NOT_ASCII_ENCODED);
        }
    }

    public static byte[] toIso88591Bytes(String s) throws com.selrira.midapp.ast.sdk.sdkapi.SdkException {
        if (s == null) {
            return null;
        }

        Charset usedCharset = Charset.forName("ISO-8859-1");
        CharsetEncoder coder = usedCharset.newEncoder();
        coder.onMalformedInput(CodingErrorAction.REPORT);
        coder.onUnmappableCharacter(CodingErrorAction.REPORT);
        byte[] bytes;
        try {
            bytes = s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException ex) {
            throw new com.selrira.midapp.ast.sdk.sdkapi.SdkException(ErrorSource.ROUTER, f.UNSUPPORTED_STRING_ENCODING.a());
        }
        return bytes;
    }

    public final int getMajor() {
        return major;
    }

    public final int getMinor() {
        return minor;
    }

    public final int getBuild() {
        return build;
    }

    /**
     * @return a byte array of length 6 representing this version.
     */
    public final byte[] toBytes() {
        byte[] version = new byte[6];
        version[0] = major;
        version[1] = minor;
        version[2] = (byte) (build >> 24);
        version[3] = (byte) (build >> 16);
        version[4] = (byte) (build >> 8);
        version[5] = (byte) build;
        return version;
    }

    /**
     * @return a string of the form {@literal <major>.<minor>.<build>}
     */
    @Override
    public final String toString() {
        return major + "." + minor + "." + build;
    }
}
