/*
 * Immutable outcome of finishing a media encryption. The constructor takes a byte snapshot of the
 * secrets stream and turns the int status into an AstStatus.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstMediaEncryptCompleteResult;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class MediaEncryptCompleteResult implements AstMediaEncryptCompleteResult {

    public final byte[] secrets;
    public final AstStatus status;


    public MediaEncryptCompleteResult(ByteArrayOutputStream secrets, int statusCode) {
        this.secrets = secrets.toByteArray();
        this.status = AstStatus.find(statusCode);
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaEncryptCompleteResult)) {
            return false;
        }
        MediaEncryptCompleteResult other = (MediaEncryptCompleteResult) obj;
        // Needs the same status and byte-for-byte equal secrets. toString prints only the status,
        // so the secrets stay out of logs built from it.
        return other.status == this.status && Arrays.equals(other.secrets, this.secrets);
    }


    @Override
    public byte[] getSecrets() {
        return secrets;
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
