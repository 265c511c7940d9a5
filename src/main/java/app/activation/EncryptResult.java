/*
 * Holds the status and ciphertext returned by an encrypt call, taking a copy of the output buffer
 * when it is built. Two results are equal when their status constants are identical and their byte
 * contents match.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstEncryptResult;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class EncryptResult implements AstEncryptResult {

    public final byte[] data;
    public final AstStatus status;

    public EncryptResult(ByteArrayOutputStream buffer, int status) {
        this.data = buffer.toByteArray();
        this.status = AstStatus.find(status);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof EncryptResult)) {
            return false;
        }
        EncryptResult e = (EncryptResult) o;
        // The status is compared by reference, as enum constants are, and the data by content.
        return e.status == this.status && Arrays.equals(e.data, data);
    }

    @Override
    public final byte[] getEncryptedData() {
        return data;
    }

    @Override
    public final AstStatus getStatus() {
        return status;
    }

    @Override
    public final String toString() {
        // Gives only the status text, which is what the messaging layer logs after an encrypt.
        return status.toString();
    }
}
