/*
 * Wraps a native access-token security object from SdkInterface behind AstAccessTokenSecurity. The
 * constructor creates the native object and keeps its handle, generateAccessToken and
 * verifyAccessToken pass that handle to the SDK, and finalize destroys it. Each call logs the
 * handle before the work and the outcome after it. Generation has the SDK write token bytes into
 * an output stream, which becomes an AccessTokenResult together with the native status code.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.AstAccessTokenSecurity;
import com.selrira.midapp.ast.api.messaging.result.AstAccessTokenGenerateResult;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;

import app.ui.helpers.ViewUtils;

import java.io.ByteArrayOutputStream;

/**
 * Encapsulation of single steps for generating an AccessToken.
 */
public final class AccessTokenSecurityImpl implements AstAccessTokenSecurity {

	/** The current SDK instance. */
	public final SdkInterface sdkInterface = new SdkInterface();

	/** The current tag for logging. */
	public static final String tag = Logger.simpleName(AccessTokenSecurityImpl.class);

	/**
	 * Native handle from createNewAccessTokenSecurity; each SDK call here uses it, and finalize
	 * passes it to destroyAccessTokenSecurity.
	 */
	public long handle;

	public AccessTokenSecurityImpl() {
		ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10626);
		handle = sdkInterface.createNewAccessTokenSecurity();
		Logger.LOG.begin(tag).appendCode(10627)
				.appendRaw(Long.toHexString(handle)).appendCode(10628).endLine();
	}

	@Override
	public void finalize() throws Throwable {
		ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10637);
		super.finalize();

		// The native object is released only when the garbage collector finalizes this wrapper.
		sdkInterface.destroyAccessTokenSecurity(handle);
		ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10638);
	}

	@Override
	public AstAccessTokenGenerateResult generateAccessToken(final byte[] nonce) {
		Logger.LOG.begin(tag).appendCode(10629)
				.appendRaw(Long.toHexString(handle)).appendCode(10630).endLine();

		final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// The stream is wrapped into the result whatever status the SDK returns.
		final int status = sdkInterface.generateAccessToken(this.handle, nonce, outputStream);

		/* Create the result using the generated token data and the returned status */
		final AccessTokenResult result = new AccessTokenResult(outputStream,
				status);

		Logger.LOG.begin(tag).appendCode(10631)
							.appendRaw(result.toString()).appendCode(10632).endLine();
		return result;
	}

	/**
	 * The SDK's integer result is turned into an AstStatus with findOrMiss.
	 */
	@Override
	public AstStatus verifyAccessToken(final byte[] token, final byte[] signature) {
		Logger.LOG.begin(tag).appendCode(10633)
							.appendRaw(Long.toHexString(handle)).appendCode(10634).endLine();
		/* Map the native verification result to an AstStatus */
		final AstStatus status = AstStatus.findOrMiss(sdkInterface.verifyAccessToken(this.handle,
				token, signature));

		Logger.LOG.begin(tag).appendCode(10635)
							.appendRaw(status.toString()).appendCode(10636).endLine();

		return status;
	}
}
