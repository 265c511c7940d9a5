package app.activation;

import com.selrira.midapp.ast.sdk.sdkapi.SdkException;
import com.selrira.midapp.ast.sdk.sdkapi.f;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A secret held as characters, so that it can be wiped after use.
 */
public final class SecureString {

    public final char[] chars;

    public SecureString(char[] chars) {
        this.chars = chars;
    }

    public final char[] getChars() {
        return chars;
    }

    /** The UTF-8 bytes, or null for a null secret; no copy of the secret stays behind. */
    public final byte[] toUtf8Bytes() throws SdkException {
        if (chars == null) {
            return null;
        }
        try {
            ByteBuffer buffer = StandardCharsets.UTF_8.newEncoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .encode(CharBuffer.wrap(chars));
            byte[] bytes = Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit());
            Arrays.fill(buffer.array(), (byte) 0);
            return bytes;
        } catch (CharacterCodingException ex) {
            throw new SdkException(ex, ErrorSource.ROUTER, f.UNSUPPORTED_SECURE_STRING_ENCODING.a());
        }
    }

    public static void wipe(SecureString s) {
        if (s != null && s.chars != null) {
            Arrays.fill(s.chars, '\0');
        }
    }
}
