/*
 * Drives one streaming media-encryption session held in native code under a long handle created in
 * the constructor. init, update and complete each pass that handle to the matching native call and
 * turn the returned integer status into an AstStatus or a result object. update and complete also
 * give native code a fresh buffer to fill, so each result holds only that call's output. The
 * handle is destroyed only in finalize, so the native session lasts until this object is garbage
 * collected.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.AstMediaEncrypt;
import com.selrira.midapp.ast.api.messaging.result.AstMediaEncryptCompleteResult;
import com.selrira.midapp.ast.api.messaging.result.AstMediaEncryptUpdateResult;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;
import com.selrira.midapp.ast.sdk.sdkapi.e;

import java.io.ByteArrayOutputStream;

import static app.activation.Logger.LOG;
import static app.ui.helpers.ViewUtils.sendDeviceCommand;

public final class MediaEncryptImpl implements AstMediaEncrypt {

    public static final String TAG = Logger.simpleName(e.class);
    public final SdkInterface sdk;

    /**
     * Native session handle, logged in hex by each step and passed to destroyMediaEncrypt in
     * finalize.
     */
    public long handle;

    public MediaEncryptImpl() {
        sdk = new SdkInterface();
        sendDeviceCommand(LOG, TAG, 10639);
        handle = sdk.createNewMediaEncrypt();
        LOG.begin(TAG).appendCode(10640).appendRaw(Long.toHexString(handle)).appendCode(10641).endLine();
    }

    @Override
    public final AstMediaEncryptCompleteResult complete() {
        LOG.begin(TAG).appendCode(10648).appendRaw(Long.toHexString(handle)).appendCode(10649).endLine();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Native code writes the final output into buffer and returns only a status. The result is
        // built from both.
        int status = sdk.finalMediaEncrypt(handle, buffer);
        final MediaEncryptCompleteResult result = new MediaEncryptCompleteResult(buffer, status);
        sendDeviceCommand(LOG, TAG, 10650);
        return result;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        // Runs after super.finalize. No other method here destroys the handle, so the native
        // session is released only when the collector finalizes this object.
        sdk.destroyMediaEncrypt(handle);
    }

    @Override
    public final AstStatus init() {
        LOG.begin(TAG).appendCode(10642).appendRaw(Long.toHexString(handle)).appendCode(10643).endLine();
        int status = sdk.initMediaEncrypt(handle);
        // findOrMiss maps the raw native code to the AstStatus returned to the caller.
        final AstStatus result = AstStatus.findOrMiss(status);
        LOG.begin(TAG).appendCode(10644).endLine();
        return result;
    }

    @Override
    public final AstMediaEncryptUpdateResult update(byte[] data) {
        LOG.begin(TAG).appendCode(10645).appendRaw(Long.toHexString(handle)).appendCode(10646).endLine();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // A new buffer for each chunk means the returned result carries only the output produced
        // for this chunk, not the output of earlier calls.
        int status = sdk.updateMediaEncrypt(handle, data, buffer);
        final MediaEncryptUpdateResult result = new MediaEncryptUpdateResult(buffer, status);
        sendDeviceCommand(LOG, TAG, 10647);
        return result;
    }
}
