package app.activation;

import com.selrira.midapp.ast.api.AstSdk;
import com.selrira.midapp.ast.api.astchannel.AstChannel;
import com.selrira.midapp.ast.api.astchannel.AstHttpMethod;
import com.selrira.midapp.ast.api.astchannel.AstRequest;
import com.selrira.midapp.ast.api.astchannel.AstResponse;
import com.selrira.midapp.ast.api.astchannel.AstTransferStatus;
import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.api.enums.AstConnectionState;
import com.selrira.midapp.ast.api.enums.AstContextType;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstInformationKey;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.enums.AstUpdateType;
import com.selrira.midapp.ast.api.macro.AstMacroSdk;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationConfig;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationResult;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationStatus;
import com.selrira.midapp.ast.sdk.sdkapi.LoggingSdkListener;
import com.selrira.midapp.ast.sdk.sdkapi.SdkException;

import app.ui.helpers.ViewUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Runnable that performs the anonymous activation.
 * 
 */
public class AnonymousActivationTask extends SdkListenerAdapter implements Runnable
{

	public static final String tag = Logger.simpleName(AnonymousActivationTask.class);

	public ActivationCredentials activationData;

	public final AnonymousActivationConfig config;

	public final ForwardingUpdateListener callback;

	public final LoggingSdkListener sdkListener;

	public final AstSdk sdk;

	/** The handle to the result for this anonymous activation process. */
	public final AnonymousActivationResultImpl resultHolder;

	/**
	 * Create a new {@code AnonymousActivationTask} object.
	 * 
	 * @param listener
	 *            will be informed about a result of the anonymous activation process.
	 * @param config
	 *            the configuration to retrieve the authentication credentials and remote service URLs.
	 * @param sdk
	 *            the {@link AstSdk} instance that should be used for the activation.
	 * @param sdkListener
	 *            the {@link LoggingSdkListener} that should be used for the activation.
	 * @param callback
	 *            the {@link ForwardingUpdateListener} that should be used for the activation and retrieval of update
	 *            information.
	 */
	public AnonymousActivationTask(final AstMacroSdk.OnResultListener<AnonymousActivationResult> listener,
			final AnonymousActivationConfig config, final AstSdk sdk, final LoggingSdkListener sdkListener,
			final ForwardingUpdateListener callback)
	{
		// sdkListener is dereferenced here before any argument check, so a null sdkListener fails
		// with a NullPointerException rather than an IllegalArgumentException.
		super(sdkListener.getDefaultListener(), callback);
		this.sdk = sdk;
		this.config = config;
		this.sdkListener = sdkListener;
		this.callback = callback;
		/* Assert valid config */
		if (this.config == null)
		{
			throw new IllegalArgumentException("AnonymousActivationConfig may not be null.");
		}
		/* Assert valid listener */
		if (listener == null)
		{
			throw new IllegalArgumentException("AstMacroSdk.OnResultListener may not be null.");
		}
		else
		{
			// Every failure path of the task reports through this holder, which calls the
			// listener, so the listener must be non-null before the holder is built.
			this.resultHolder = new AnonymousActivationResultImpl(listener, config, sdk, sdkListener);
			/* Assert valid config and config URLs */
			if (this.config.getNewUserUrl() == null)
			{
				throw new IllegalArgumentException("NewUserUrl may not be null.");
			}
			// Like the new-user URL, the delete URL and the credentials are used later without
			// null checks, the delete URL by ActivationRevert, so a missing one fails
			// construction.
			if (this.config.getDeleteUserUrl() == null)
			{
				throw new IllegalArgumentException("DeleteUserUrl may not be null.");
			}
			if (this.config.getUsername() == null)
			{
				throw new IllegalArgumentException("Basic authentication User ID may not be null.");
			}
			if (this.config.getPassword() == null)
			{
				throw new IllegalArgumentException("Basic authentication Password may not be null.");
			}
		}
	}

	/**
	 * Fetch the activation credentials from the configured server.
	 * 
	 * @return a {@link ActivationCredentials} instance containing the credentials
	 *         to do the ongoing activation in case everything worked as expected.
	 *         In case of an error {@code null} will be returned and the result holder of this task instance will contain
	 *         the reason of the error.
	 */
	private ActivationCredentials fetchActivationData()
	{


		if (config == null)
		{
			ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10337); // anon act config is null
			resultHolder.finishWithErrorCodes(ErrorSource.ANONYMOUS_ACTIVATION.getCode(),
					FunctionCode.ANONYMOUS_ACTIVATION_CONFIG_NULL.code);
			return null;
		}
		/* Create new ast request for the new user URL */
		final AstRequest.Builder requestBilder = new AstRequest.Builder(config.getNewUserUrl().toExternalForm());

		// The request uses the server-busy timeout from the app config. If it cannot be read, the
		// SDK exception's component and function codes are reported and no request is sent.
		int timeout;
		try
		{
			timeout = new AppConfigReader(listener).getParameter(Integer.class, AstConfigParameter.SERVER_BUSY_TIMEOUT);
		}
		catch (SdkException e)
		{
			resultHolder.finishWithErrorCodes(e.component, e.function);
			return null;
		}

		/* Set the basic auth parameters contained in the config and the timeout for http requests */
		requestBilder.basicAuth(config.getUsername(), config.getPassword()).httpMethod(AstHttpMethod.POST)
				.timeout(timeout);
		/* Set the header content type to accept JSON documents */
		final List<String> header = Arrays.asList("Accept: application/json");
		// The response body is parsed as JSON below, so JSON is requested.
		requestBilder.header(header);
		/* Make the Ast request instance */
		final AstRequest request = requestBilder.build();
		/* Obtain the AstChannel to make the actual request */
		final AstChannel astChannel = sdk.getAstChannel();

		// Without a channel nothing can be sent, and this is reported as an internal error with
		// its own function code.
		if (astChannel == null)
		{
			resultHolder.finishWithErrorCodes(ErrorSource.ANONYMOUS_ACTIVATION.getCode(),
					FunctionCode.ANONYMOUS_ACTIVATION_CHANNEL_NULL.code);
			ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10338); // The Ast channel was null
			return null;
		}
		final AstResponse result = astChannel.transfer(request);
		try
		{
			if (result.getStatus() != AstTransferStatus.OK)
			{
				/* Log transfer state in case of a transfer error anything but OK */
				Logger.LOG.begin(tag).appendCode(10339).appendEnum(result.getStatus()).endLine();
				/* Set status according to Ast response status */
				if (result.getStatus() == AstTransferStatus.SSL_ERROR)
				{
					resultHolder.finish(AnonymousActivationStatus.SSL_ERROR);
					return null;
				}
				else if (result.getStatus() == AstTransferStatus.CONN_TIMEOUT
						|| result.getStatus() == AstTransferStatus.CONN_FAILED)
				{
					resultHolder
							.finish(AnonymousActivationStatus.ANONYMOUS_ACTIVATION_NOT_REACHABLE);
					return null;
				}
				else
				{
					// The 401 check comes after the SSL and connection cases, so it applies only
					// to the remaining non-OK transfer states.
					final int http401 = 401;
					if (result.getHttpCode() == http401)
					{
						resultHolder.finish(AnonymousActivationStatus.BASIC_AUTHENTICATION_FAILED);
						return null;
					}
					else
					{
						/* Unlikely case if there is another transfer error */
						if (result.getStatus() == null)
						{
							Logger.LOG.begin(tag).appendCode(10340).endLine();
							return null;
						}
						else
						{
							/* Base error status for all ast channel transfer states not ok */
							final int status = FunctionCode.ANONYMOUS_ACTIVATION_AST_CHANNEL_STATE_NOT_OK.code
									+ result.getStatus().ordinal();

							// The function code is the base code plus the ordinal of the transfer
							// status, so ordinal 4 gives base + 4. Reordering the
							// AstTransferStatus constants changes the reported codes.
							resultHolder.finishWithErrorCodes(ErrorSource.ANONYMOUS_ACTIVATION.getCode(),
									status);
							return null;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			Logger.LOG.begin(tag).appendCode(10342).appendThrowable(e).endLine();
		}
		final JSONObject json;
		try
		{
			/* Make a JSON object out of the received JSON-String */
			final byte[] receivedData = result.getReceivedData();
			// The body is decoded with the platform default charset.
			final String jsonString = new String(receivedData);
			json = new JSONObject(jsonString);
		}
		catch (Exception e)
		{
			Logger.LOG.begin(tag).appendCode(10343).appendThrowable(e).endLine();

			resultHolder.finishWithErrorCodes(ErrorSource.ANONYMOUS_ACTIVATION.getCode(),
					FunctionCode.ANONYMOUS_ACTIVATION_JSON_EXCEPTION.code);
			return null;
		}
		// getString throws when the key is absent, and each missing field is reported with its own
		// function code.
		final String userName;
		try
		{
			/* Extract the user id out of the JSON object */
			userName = json.getString("userId");
		}
		catch (Exception e)
		{
			Logger.LOG.begin(tag).appendCode(10344).appendThrowable(e).endLine();

			resultHolder
					.finishWithErrorCodes(ErrorSource.ANONYMOUS_ACTIVATION.getCode(),
							FunctionCode.ANONYMOUS_ACTIVATION_JSON_EXCEPTION_USER_ID_NOT_FOUND.code);
			return null;
		}
		// The activation code is kept as a char array, which is the form ActivationCredentials
		// takes.
		final char[] activationCode;
		try
		{
			/* Extract the activation code out of the JSON object */
			activationCode = json.getString("activationCode").toCharArray();
		}
		catch (Exception e)
		{
			Logger.LOG.begin(tag).appendCode(10345).appendThrowable(e).endLine();
			resultHolder.finishWithErrorCodes(ErrorSource.ANONYMOUS_ACTIVATION.getCode(),
					FunctionCode.ANONYMOUS_ACTIVATION_JSON_EXCEPTION_ACTIVATION_CODE_NOT_FOUND.code);
			return null;
		}
		/* Make the result encapsulation */
		final ActivationCredentials activationData = new ActivationCredentials(activationCode, userName);
		return activationData;
	}

	/**
	 * Map all the non-{@code OK} {@link AstStatus} values that can occur in callbacks of {@link AstSdk} for the whole
	 * anonymous activation process to {@link AnonymousActivationStatus} values.
	 * 
	 * @param status
	 *            the {@linkplain AstStatus} value that should be mapped.
	 * @return the {@linkplain AnonymousActivationStatus} value representing the {@linkplain AstStatus} value.
	 */
	public static AnonymousActivationStatus mapStatus(final AstStatus status)
	{
		// A null status makes the switch throw a NullPointerException. UNKNOWN_VERSION is also
		// reported as REGISTER_APP, and any status not listed, including OK, becomes
		// INTERNAL_ERROR.
		switch (status)
		{	
		case REGISTER_APP:
			return AnonymousActivationStatus.REGISTER_APP;
		case UNKNOWN_VERSION:
			return AnonymousActivationStatus.REGISTER_APP;
		case NOT_REACHABLE:
			return AnonymousActivationStatus.SSMS_NOT_REACHABLE;
		case UPDATE_NECESSARY:
			return AnonymousActivationStatus.UPDATE_NECESSARY;
		default:
			return AnonymousActivationStatus.INTERNAL_ERROR;
		}
	}

	/**
	 * Both delegates stay in place, so this task still receives the activation end and login callbacks.
	 */
	@Override
	public void onActivationBegin(final AstDeviceType deviceType)
	{
		// Forward the event to the default listener
		super.onActivationBegin(deviceType);
	}

	@Override
	public void onActivationEnd(final AstDeviceType deviceType, final AstStatus status)
	{
		Logger.LOG.begin(tag).appendCode(10348).appendEnum(status).endLine();
		// The result is not finished on this path. onLoginBegin and onLoginEnd finish it.
		if (status == AstStatus.OK || status == AstStatus.UPDATE_AVAILABLE)
		{
			// The process continues with the following login
			// so we don't clear the delegates of the listeners
			return;
		}
		else
		{
			Logger.LOG.begin(tag).appendCode(10349).appendEnum(status).endLine();
			/* For any failed activation end the result is failed anyway without any result we want to revert */
			// Clear delegates of sdkListener and callback
			sdkListener.setDelegate(null);
			// For UPDATE_NECESSARY the callback keeps this task as its delegate, so the following
			// update information still reaches onUpdateInformationAvailable, which forwards it.
			if (status != AstStatus.UPDATE_NECESSARY)
			{
				if (callback != null)
				{
					callback.setDelegate(null);
				}
			}
			// No revert is requested here, because needsRevert is set true only after a successful
			// login.
			resultHolder.finishWithStatusCodes(mapStatus(status),
					ErrorSource.ANONYMOUS_ACTIVATION.getCode(), FunctionCode.ANONYMOUS_ACTIVATION_FAILED.code);
		}
	}

	@Override
	public void onAlert(final AstDeviceType deviceType, final int category, final int value)
	{
		ViewUtils.applyDeviceConfig(Logger.LOG, tag, 10357, deviceType, 10358).appendInt(category).appendCode(10359)
					.appendInt(value).endLine();
		// Clear delegates of sdkListener and callback
		sdkListener.setDelegate(null);
		if (callback != null)
		{
			callback.setDelegate(null);
		}
		// Restart the SDK for alert category 500 with value 25
		if (category == 500 && value == 25)
		{
			// Client information is read before exit(0), so init restores the same locale, version
			// and app name.
			final String locale = sdk.getInformation().getClientInformation().getLocale();
			final byte[] version = sdk.getInformation().getClientInformation().getVersion();
			final String app = sdk.getInformation().getClientInformation().getAppName();

			sdk.exit(0);
			sdk.init(locale, version, app);

			// After the restart there is nothing to revert, and the caller is told to register the
			// app.
			resultHolder.setNeedsRevert(false);
			this.resultHolder.finish(AnonymousActivationStatus.REGISTER_APP);
		}
		else
		{
			// Forward the alert to the SDK listener
			sdkListener.onAlert(deviceType, category, value);
		}
	}

	@Override
	public void onCertificateDataAvailable(final AstDeviceType deviceType, final byte[] certificate)
	{
		ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10355);
	}

	@Override
	public void onInformationAvailable(final AstContextType copType, final AstInformationKey informationKey,
			final Object information)
	{
		Logger.LOG.begin(tag).appendCode(10353).appendRaw(informationKey.toString()).endLine();
	}

	@Override
	public void onLoginBegin(final AstDeviceType deviceType, List<String> loginOptions)
	{
		ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10350);
		// activationData is assigned in run before doActivation. Reaching login without it is
		// reported as an internal error.
		if (this.activationData == null)
		{
			ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10351);
			// Clear delegates of sdkListener and callback
			sdkListener.setDelegate(null);
			if (callback != null)
			{
				callback.setDelegate(null);
			}
			resultHolder.finishWithStatusCodes(AnonymousActivationStatus.INTERNAL_ERROR,
					ErrorSource.ANONYMOUS_ACTIVATION.getCode(),
					FunctionCode.ANONYMOUS_ACTIVATION_ON_LOGIN_BEGIN_INVALID_PARAMETER.code);
		}
		else
		{
			if (callback != null)
			{
				// doLogin takes the password before the user id, the same order as doActivation in
				// run.
				callback.setDelegate(this);
			}
			// Continue with the login using the fetched credentials
			sdk.doLogin(deviceType, activationData.getPassword(), activationData.getUserId());
		}
	}

	@Override
	public void onLoginEnd(final AstDeviceType deviceType, final AstStatus status, final String retryCounter,
			final String passwordRetryCounter, final int validTime, final int sessionTimeout)
	{
		Logger.LOG.begin(tag).appendCode(10352).appendEnum(status).endLine();
		// The SDK listener delegate is cleared for every outcome, because the login is the last
		// step of the task.
		sdkListener.setDelegate(null);
		if (status == AstStatus.OK || status == AstStatus.UPDATE_AVAILABLE)
		{
			/*
			 * Login succeeded, so the activation can be reverted from now on
			 */
			resultHolder.setNeedsRevert(true);
			// With UPDATE_AVAILABLE the callback keeps this task as its delegate until
			// onUpdateInformationAvailable clears it.
			if (status == AstStatus.OK)
			{
				if (callback != null)
				{
					callback.setDelegate(null);
				}
			}
			resultHolder.finish(AnonymousActivationStatus.OK);
		}
		else
		{
			/*
			 * Login failed, there is nothing to revert
			 */
			if (status != AstStatus.UPDATE_NECESSARY)
			{
				if (callback != null)
				{
					callback.setDelegate(null);
				}
			}
			resultHolder.setNeedsRevert(false);

			resultHolder.finishWithStatusCodes(AnonymousActivationTask.mapStatus(status),
					ErrorSource.ANONYMOUS_ACTIVATION.getCode(), FunctionCode.ANONYMOUS_ACTIVATION_LOGIN_FAILED.code);
		}
	}

	@Override
	public void onServerConnection(final AstDeviceType deviceType, final AstConnectionState connectionState)
	{
		Logger.LOG.begin(tag).appendCode(10354).appendRaw(connectionState.toString()).endLine();
	}

	@Override
	public void onUpdateInformationAvailable(final AstDeviceType deviceType, final AstStatus status,
			final String softwareVersion, final String imageVersion, final AstUpdateType updateType,
			final int fileSize)
	{
		// Any status other than UPDATE_AVAILABLE or UPDATE_NECESSARY is only logged, and the
		// delegate stays in place.
		Logger.LOG.begin(tag).appendCode(10356).appendRaw(status.toString()).endLine();

		if (callback != null)
		{
			if (status == AstStatus.UPDATE_AVAILABLE)
			{
				callback.setDelegate(null);
			}
			else if (status == AstStatus.UPDATE_NECESSARY)
			{
				// Cleared before forwarding, so this task is no longer the callback's delegate
				// during the forwarded call.
				callback.setDelegate(null);
				callback.onUpdateInformationAvailable(deviceType, status, softwareVersion, imageVersion, updateType,
						fileSize);
			}
		}
	}

	@Override
	public void run()
	{
		ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10346); // Anon activation run called
		try
		{

			/* Fetch the activation data, return in case of an error */
			activationData = fetchActivationData();
			// Returning here leaves both delegates unset, so no SDK callback reaches this task.
			if (activationData == null)
			{
				return;
			}

			/* Give the username to the result holder to make possible a revert with this username */
			this.resultHolder.setUserName(activationData.getUserId());

			/*
			 * Proceeds with the activation
			 */
			sdkListener.setDelegate(this);
			// Both delegates must point at this task before doActivation, because its callbacks
			// drive the login and finish the result.
			if (callback != null)
			{
				callback.setDelegate(this);
			}
			// setUserName above creates the revert handle that revertActivation uses after a
			// successful login, so it must come before the activation.
			this.sdk.doActivation(AstDeviceType.VIRTUALDEVICE, activationData.getPassword(), activationData.getUserId(),
					activationData.getActivationCode());
		}
		catch (Throwable e)
		{
			/* In case of an unexpected exception we want to finish with an internal error status */
			Logger.LOG.begin(tag).appendCode(10347).appendThrowable(e).endLine();
			// Delegates are cleared so that no later SDK callback reaches a task that has already
			// finished with an error.
			sdkListener.setDelegate(null);
			if (callback != null)
			{
				callback.setDelegate(null);
			}
			resultHolder.finishWithErrorCodes(ErrorSource.ANONYMOUS_ACTIVATION.getCode(),
					FunctionCode.ANONYMOUS_ACTIVATION_RUN_FAILED.code);
		}
	}

}
