/*
 * Immutable outcome of one media encryption step. The constructor takes the bytes written to the
 * stream so far and maps the int status with AstStatus.find.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstMediaEncryptUpdateResult;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class MediaEncryptUpdateResult implements AstMediaEncryptUpdateResult {

    public final byte[] encryptedData;
    public final AstStatus status;


    public MediaEncryptUpdateResult(ByteArrayOutputStream encryptedData, int statusCode) {
        this.encryptedData = encryptedData.toByteArray();
        this.status = AstStatus.find(statusCode);
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaEncryptUpdateResult)) {
            return false;
        }
        MediaEncryptUpdateResult other = (MediaEncryptUpdateResult) obj;
        // The status is compared by identity and the encrypted bytes by content. Two results with
        // equal content but different array instances are equal; toString shows only the status.
        return other.status == this.status && Arrays.equals(other.encryptedData, this.encryptedData);
    }


    @Override
    public byte[] getEncryptedData() {
        return encryptedData;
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
