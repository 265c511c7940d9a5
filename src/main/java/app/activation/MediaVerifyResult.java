/*
 * Immutable outcome of a media signature check. It keeps the signer certificate bytes taken from
 * the stream, plus the AstStatus found for the int code.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstMediaVerifyResult;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class MediaVerifyResult implements AstMediaVerifyResult {

    public final byte[] signerCertificate;
    public final AstStatus status;


    public MediaVerifyResult(ByteArrayOutputStream signerCertificate, int statusCode) {
        this.signerCertificate = signerCertificate.toByteArray();
        this.status = AstStatus.find(statusCode);
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaVerifyResult)) {
            return false;
        }
        MediaVerifyResult other = (MediaVerifyResult) obj;
        // Requires the same status and byte-for-byte equal certificates. toString reports only the
        // status, leaving the certificate bytes out.
        return other.status == this.status && Arrays.equals(other.signerCertificate, this.signerCertificate);
    }


    @Override
    public byte[] getSignerCertificate() {
        return signerCertificate;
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
