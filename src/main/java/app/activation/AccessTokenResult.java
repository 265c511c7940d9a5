/*
 * Holds the outcome of a token generation call: the status resolved from an integer code and the
 * bytes taken from an output buffer. Equality and hashing both use the status and the byte
 * content, so two results built from equal buffers and the same code compare equal and hash alike.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstAccessTokenGenerateResult;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class AccessTokenResult implements AstAccessTokenGenerateResult {

    public final byte[] data;
    public final AstStatus status;

    public AccessTokenResult(ByteArrayOutputStream buffer, int status) {
        // ByteArrayOutputStream.toByteArray returns a copy, so later writes to the buffer do not
        // reach this result.
        this.data = buffer.toByteArray();
        this.status = AstStatus.find(status);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AccessTokenResult)) {
            return false;
        }
        AccessTokenResult e = (AccessTokenResult) o;
        return e.status == this.status && Arrays.equals(e.data, data);
    }

    @Override
    public final int hashCode() {
        // Mixes both fields in the usual 31-multiplier way, with a null status counted as 0.
        return 31 * (status == null ? 0 : status.hashCode()) + Arrays.hashCode(data);
    }

    @Override
    public final byte[] getJSONWebTokenData() {
        return data;
    }

    @Override
    public final AstStatus getStatus() {
        return status;
    }

    @Override
    public final String toString() {
        return status.toString();
    }
}
