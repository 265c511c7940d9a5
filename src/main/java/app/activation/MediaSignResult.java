/*
 * Immutable outcome of a media signing. The constructor copies the stream's bytes into the
 * signature array and converts the int status with AstStatus.find.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstMediaSignResult;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class MediaSignResult implements AstMediaSignResult {

    public final byte[] signature;
    public final AstStatus status;


    public MediaSignResult(ByteArrayOutputStream signature, int statusCode) {
        this.signature = signature.toByteArray();
        this.status = AstStatus.find(statusCode);
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaSignResult)) {
            return false;
        }
        MediaSignResult other = (MediaSignResult) obj;
        // Equal when both the status and every signature byte match. toString shows only the
        // status, not the signature.
        return other.status == this.status && Arrays.equals(other.signature, this.signature);
    }


    @Override
    public byte[] getSignature() {
        return signature;
    }


    @Override
    public AstStatus getStatus() {
        return status;
    }


    @Override
    public String toString() {
        return status.toString();
    }
}
