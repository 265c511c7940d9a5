/*
 * Performs single-call message operations (encrypt, decrypt, sign, verify) on a native
 * message-security handle created in the constructor and destroyed in finalize. Each call logs the
 * handle in hex, gives native code fresh ByteArrayOutputStream buffers to fill, and wraps them
 * with the returned status in a result object whose toString is then logged. Unlike the media
 * sessions, there are no init, update or complete steps; each operation finishes in one call.
 */
package app.activation;

import com.selrira.midapp.ast.api.messaging.AstMessagingSecurity;
import com.selrira.midapp.ast.api.messaging.result.AstDecryptResult;
import com.selrira.midapp.ast.api.messaging.result.AstEncryptResult;
import com.selrira.midapp.ast.api.messaging.result.AstSignResult;
import com.selrira.midapp.ast.api.messaging.result.AstVerifyResult;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;
import com.selrira.midapp.ast.sdk.sdkapi.e;

import java.io.ByteArrayOutputStream;
import java.util.List;

import static app.activation.Logger.LOG;
import static app.ui.helpers.ViewUtils.sendDeviceCommand;

public final class MessagingSecurityImpl implements AstMessagingSecurity {

    public static final String TAG = Logger.simpleName(e.class);
    public final SdkInterface sdk;

    /**
     * Native handle shared by all four operations and released by destroyMessageSecurity in
     * finalize.
     */
    public long handle;

    public MessagingSecurityImpl() {
        sdk = new SdkInterface();
        sendDeviceCommand(LOG, TAG, 10533);
        handle = sdk.createNewMessageSecurity();
        LOG.begin(TAG).appendCode(10534).appendRaw(Long.toHexString(handle)).appendCode(10535).endLine();
    }

    @Override
    public final AstDecryptResult decrypt(byte[] encryptedData) {
        LOG.begin(TAG).appendCode(10540).appendRaw(Long.toHexString(handle)).appendCode(10541).endLine();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int status = sdk.decrypt(handle, encryptedData, buffer);
        final DecryptResult result = new DecryptResult(buffer, status);
        // DecryptResult.toString gives only the status text, so this log line records the outcome
        // and not the plaintext.
        LOG.begin(TAG).appendCode(10542).appendRaw(result.toString()).appendCode(10543).endLine();
        return result;
    }

    @Override
    public final AstEncryptResult encrypt(byte[] data, List<byte[]> certificates) {
        LOG.begin(TAG).appendCode(10536).appendRaw(Long.toHexString(handle)).appendCode(10537).endLine();
        // A null certificate list reaches native code as a null array, not an empty one. Otherwise
        // toArray gives an Object[] holding the caller's byte arrays in list order.
        Object[] certArray = null;
        if (certificates != null) {
            certArray = certificates.toArray();
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int status = sdk.encrypt(handle, data, certArray, buffer);
        final EncryptResult result = new EncryptResult(buffer, status);
        LOG.begin(TAG).appendCode(10538).appendRaw(result.toString()).appendCode(10539).endLine();
        return result;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        // The handle is released only when the collector finalizes this object.
        sdk.destroyMessageSecurity(handle);
    }

    @Override
    public final AstSignResult sign(byte[] data) {
        LOG.begin(TAG).appendCode(10544).appendRaw(Long.toHexString(handle)).appendCode(10545).endLine();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Native code writes the output into buffer, and SignResult is built from it and the
        // status.
        int status = sdk.sign(handle, data, buffer);
        final SignResult result = new SignResult(buffer, status);
        LOG.begin(TAG).appendCode(10546).appendRaw(result.toString()).appendCode(10547).endLine();
        return result;
    }

    @Override
    public final AstVerifyResult verify(byte[] signedData) {
        LOG.begin(TAG).appendCode(10548).appendRaw(Long.toHexString(handle)).appendCode(10549).endLine();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        ByteArrayOutputStream buffer1 = new ByteArrayOutputStream();
        // Verify is the only operation with two output buffers, and both go to VerifyResult in the
        // same order native code received them.
        int status = sdk.verify(handle, signedData, buffer, buffer1);
        final VerifyResult result = new VerifyResult(buffer, buffer1, status);
        LOG.begin(TAG).appendCode(10550).appendRaw(result.toString()).appendCode(10551).endLine();
        // The returned result is also the one whose toString was just logged.
        return result;
    }
}
