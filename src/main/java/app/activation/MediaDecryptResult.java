/*
 * Immutable outcome of one media decrypt. The constructor takes the stream's bytes with
 * toByteArray and maps the int status through AstStatus.find.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstMediaDecryptResult;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class MediaDecryptResult implements AstMediaDecryptResult {

    public final byte[] data;
    public final AstStatus status;


    public MediaDecryptResult(ByteArrayOutputStream data, int statusCode) {
        this.data = data.toByteArray();
        this.status = AstStatus.find(statusCode);
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaDecryptResult)) {
            return false;
        }
        MediaDecryptResult other = (MediaDecryptResult) obj;
        // Equal only when the status matches and the data is equal byte for byte. toString shows
        // just the status, never the decrypted bytes.
        return other.status == this.status && Arrays.equals(other.data, this.data);
    }


    @Override
    public byte[] getDecryptedData() {
        return data;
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
