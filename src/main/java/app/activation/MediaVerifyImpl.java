/*
 * Runs one streaming media-verification session on a native handle created in the constructor.
 * init takes secureData and passes it straight to native code, whereas the sign and encrypt
 * sessions take no init input. update feeds chunks and returns only a status, and complete gathers
 * native output into a MediaVerifyResult. The native session is destroyed in finalize.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.AstMediaVerify;
import com.selrira.midapp.ast.api.messaging.result.AstMediaVerifyResult;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;
import com.selrira.midapp.ast.sdk.sdkapi.e;

import java.io.ByteArrayOutputStream;

import static app.activation.Logger.LOG;
import static app.ui.helpers.ViewUtils.sendDeviceCommand;

public final class MediaVerifyImpl implements AstMediaVerify {

    public static final String TAG = Logger.simpleName(e.class);
    public final SdkInterface sdk;

    /**
     * Native session handle, logged in hex by each step and released by destroyMediaVerify in
     * finalize.
     */
    public long handle;

    public MediaVerifyImpl() {
        sdk = new SdkInterface();
        sendDeviceCommand(LOG, TAG, 10614);
        handle = sdk.createNewMediaVerify();
        LOG.begin(TAG).appendCode(10615).appendRaw(Long.toHexString(handle)).appendCode(10616).endLine();
    }

    @Override
    public final AstMediaVerifyResult complete() {
        LOG.begin(TAG).appendCode(10623).appendRaw(Long.toHexString(handle)).appendCode(10624).endLine();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Native code fills buffer with the final output, and the result is built from it and the
        // returned status.
        int status = sdk.finalMediaVerify(handle, buffer);
        final MediaVerifyResult result = new MediaVerifyResult(buffer, status);
        sendDeviceCommand(LOG, TAG, 10625);
        return result;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        // The handle is released only here, when the collector finalizes this object.
        sdk.destroyMediaVerify(handle);
    }

    @Override
    public final AstStatus init(byte[] secureData) {
        LOG.begin(TAG).appendCode(10617).appendRaw(Long.toHexString(handle)).appendCode(10618).endLine();
        // secureData is passed unchanged and not checked here, so native code receives whatever
        // the caller gives, including null.
        int status = sdk.initMediaVerify(handle, secureData);
        final AstStatus result = AstStatus.findOrMiss(status);
        LOG.begin(TAG).appendCode(10619).endLine();
        return result;
    }

    @Override
    public final AstStatus update(byte[] data) {
        LOG.begin(TAG).appendCode(10620).appendRaw(Long.toHexString(handle)).appendCode(10621).endLine();
        // Only a status comes back. The chunk's effect is kept in the native session until
        // complete.
        int status = sdk.updateMediaVerify(handle, data);
        AstStatus result = AstStatus.findOrMiss(status);
        LOG.begin(TAG).appendCode(10622).endLine();
        return result;
    }
}
