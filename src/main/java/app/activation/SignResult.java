/*
 * Immutable outcome of a signing call. The constructor snapshots the signed bytes from the stream
 * and maps the int status through AstStatus.find.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstSignResult;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class SignResult implements AstSignResult {

    public final byte[] signedData;
    public final AstStatus status;


    public SignResult(ByteArrayOutputStream signedData, int statusCode) {
        this.signedData = signedData.toByteArray();
        this.status = AstStatus.find(statusCode);
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SignResult)) {
            return false;
        }
        SignResult other = (SignResult) obj;
        // Equal only with the same status and byte-for-byte equal signed data. toString shows only
        // the status, never the signed bytes.
        return other.status == this.status && Arrays.equals(other.signedData, this.signedData);
    }


    @Override
    public byte[] getSignedData() {
        return signedData;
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
