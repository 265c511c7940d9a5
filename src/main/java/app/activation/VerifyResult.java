/*
 * Immutable outcome of a verification. It holds the verified payload and the sender certificate,
 * each copied out of its own stream, plus the AstStatus found for the return code.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstVerifyResult;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class VerifyResult implements AstVerifyResult {

    public final byte[] senderCertificate;
    public final AstStatus status;
    public final byte[] verifiedData;


    /**
     * Parameter order is payload first, then certificate. Swapping the two streams compiles, but
     * it stores each byte array in the other's field.
     */
    public VerifyResult(ByteArrayOutputStream verifiedData, ByteArrayOutputStream senderCertificate, int returnCode) {
        this.verifiedData = verifiedData.toByteArray();
        this.senderCertificate = senderCertificate.toByteArray();
        this.status = AstStatus.find(returnCode);
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof VerifyResult)) {
            return false;
        }
        VerifyResult other = (VerifyResult) obj;
        // All three parts must match: the status by identity and both byte arrays by content.
        // toString reports only the status.
        return other.status == this.status && Arrays.equals(other.verifiedData, this.verifiedData) && Arrays.equals(other.senderCertificate, this.senderCertificate);
    }


    @Override
    public byte[] getSenderCertificate() {
        return senderCertificate;
    }


    @Override
    public AstStatus getStatus() {
        return status;
    }


    @Override
    public byte[] getVerifiedData() {
        return verifiedData;
    }


    @Override
    public String toString() {
        return status.toString();
    }
}
