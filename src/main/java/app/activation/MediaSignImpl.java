/*
 * Runs one streaming media-signing session on a native handle created in the constructor. init and
 * update return only a converted status, and complete gathers the output bytes into a
 * MediaSignResult. Unlike the encrypt session, update passes no buffer, so chunks fed in produce
 * no output until complete. The native session is destroyed in finalize.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.AstMediaSign;
import com.selrira.midapp.ast.api.messaging.result.AstMediaSignResult;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;
import com.selrira.midapp.ast.sdk.sdkapi.e;

import java.io.ByteArrayOutputStream;

import static app.activation.Logger.LOG;
import static app.ui.helpers.ViewUtils.sendDeviceCommand;

public final class MediaSignImpl implements AstMediaSign {

    public static final String TAG = Logger.simpleName(e.class);
    public final SdkInterface sdk;

    /**
     * Native session handle, logged in hex by each step and released by destroyMediaSign in
     * finalize.
     */
    public long handle;

    public MediaSignImpl() {
        sdk = new SdkInterface();
        sendDeviceCommand(LOG, TAG, 10586);
        this.handle = sdk.createNewMediaSign();
        LOG.begin(TAG).appendCode(10587).appendRaw(Long.toHexString(handle)).appendCode(10588).endLine();
    }

    @Override
    public final AstMediaSignResult complete() {
        LOG.begin(TAG).appendCode(10595).appendRaw(Long.toHexString(handle)).appendCode(10596).endLine();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The only step that receives a buffer: native code fills it, and the result is built from
        // it and the status.
        int status = sdk.finalMediaSign(handle, buffer);
        final MediaSignResult result = new MediaSignResult(buffer, status);
        sendDeviceCommand(LOG, TAG, 10597);
        return result;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        // The handle is released only here, when the collector finalizes this object.
        sdk.destroyMediaSign(handle);
    }

    @Override
    public final AstStatus init() {
        LOG.begin(TAG).appendCode(10589).appendRaw(Long.toHexString(handle)).appendCode(10590).endLine();
        int status = sdk.initMediaSign(handle);
        final AstStatus result = AstStatus.findOrMiss(status);
        LOG.begin(TAG).appendCode(10591).endLine();
        return result;
    }

    @Override
    public final AstStatus update(byte[] data) {
        LOG.begin(TAG).appendCode(10592).appendRaw(Long.toHexString(handle)).appendCode(10593).endLine();
        // Only a status comes back; any output for this chunk stays in the native session until
        // complete.
        int status = sdk.updateMediaSign(handle, data);
        final AstStatus result = AstStatus.findOrMiss(status);
        LOG.begin(TAG).appendCode(10594).endLine();
        return result;
    }
}
