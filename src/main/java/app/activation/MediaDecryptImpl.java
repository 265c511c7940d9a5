/*
 * Wraps a native media-decryption object from SdkInterface behind AstMediaDecrypt. The constructor
 * creates the native object and keeps its handle. init, update and complete forward to the native
 * init, update and final calls on that same handle. update has the SDK write decrypted bytes into
 * an output stream, which is returned with the status as a MediaDecryptResult. init and complete
 * turn the native integer status into an AstStatus with findOrMiss. finalize destroys the native
 * object.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.AstMediaDecrypt;
import com.selrira.midapp.ast.api.messaging.result.AstMediaDecryptResult;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;

import app.ui.helpers.ViewUtils;

import java.io.ByteArrayOutputStream;

/**
 * Decrypt the encrypted media data.
 */
public final class MediaDecryptImpl implements AstMediaDecrypt {

	/** The current SDK instance. */
	public final SdkInterface sdkInterface = new SdkInterface();

	/** The current tag for logging. */
	public static final String tag = Logger.simpleName(MessagingImpl.class);

	/** The handle of the current {@link AstMediaDecrypt} instance. */
	public long handle;

	public MediaDecryptImpl() {
		ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10552);
		handle = sdkInterface.createNewMediaDecrypt();
		Logger.LOG.begin(tag).appendCode(10553)
							.appendRaw(Long.toHexString(handle)).appendCode(10554).endLine();
	}

	@Override
	public AstStatus complete() {
		Logger.LOG.begin(tag).appendCode(10561)
							.appendRaw(Long.toHexString(handle))
							.appendCode(10562).endLine();
		final int status = sdkInterface.finalMediaDecrypt(this.handle);

		Logger.LOG.begin(tag).appendCode(10563)
							.endLine();
		return AstStatus.findOrMiss(status);
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
		// The handle is destroyed only at garbage collection.
		sdkInterface.destroyMediaDecrypt(handle);
	}

	@Override
	public AstStatus init(final byte[] streamInfo) {
		Logger.LOG.begin(tag).appendCode(10555)
							.appendRaw(Long.toHexString(handle)).appendCode(10556).endLine();
		final int status = sdkInterface.initMediaDecrypt(this.handle, streamInfo);
		Logger.LOG.begin(tag).appendCode(10557).endLine();
		return AstStatus.findOrMiss(status);
	}

	@Override
	public AstMediaDecryptResult update(byte[] encryptedData)
	{
		Logger.LOG.begin(tag).appendCode(10558)
				.appendRaw(Long.toHexString(handle)).appendCode(10559).endLine();
		final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		final int status = sdkInterface.updateMediaDecrypt(handle, encryptedData, outputStream);
		// The result is built from the stream whatever status the SDK returns, so callers must
		// check the status before trusting the data.
		AstMediaDecryptResult result = new MediaDecryptResult(outputStream, status);
		ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10560);
		return result;
	}
}
