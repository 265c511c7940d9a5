package app.activation;

import com.selrira.midapp.ast.api.AstSdk;
import com.selrira.midapp.ast.api.astchannel.AstHttpMethod;
import com.selrira.midapp.ast.api.astchannel.AstRequest;
import com.selrira.midapp.ast.api.astchannel.AstResponse;
import com.selrira.midapp.ast.api.astchannel.AstTransferStatus;
import com.selrira.midapp.ast.api.enums.AstConnectionState;
import com.selrira.midapp.ast.api.enums.AstContextType;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstInformationKey;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationConfig;
import com.selrira.midapp.ast.sdk.sdkapi.LoggingSdkListener;

import app.ui.helpers.ViewUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Reverts a previous anonymous activation: deletes the given user at the SSMS and restarts the SDK.
 * 
 */
public class ActivationRevert extends SdkListenerAdapter
{
	/**
	 * Inner class to send the POST request to the SSMS side, forcing it to delete the specific user.
	 */
	public final class DeleteUserRequest
	{
		/**
		 * For user name u1 the body is {    "userId": "u1"}.
		 */
		public byte[] body;

		/**
		 * Construct a {@code DeleteUserRequest} object.
		 * 
		 * @param userName
		 *            the name of the user to be deleted.
		 */
		public DeleteUserRequest(final String userName)
		{
			/* The user name is quoted so that it cannot break the JSON document */
			body = ("{    \"userId\": " + JSONObject.quote(userName) + "}").getBytes();
		}

		/**
		 * Sends a request to the server to delete the user.
		 */
		public final void send()
		{
			/* Create new ast request for the delete user URL */
			final AstRequest.Builder requestBilder = new AstRequest.Builder(getConfig(ActivationRevert.this)
					.getDeleteUserUrl().toExternalForm());

			/* Set the basic auth parameters contained in the config */
			final AstRequest.Builder authBuilder = requestBilder.basicAuth(getConfig(ActivationRevert.this).getUsername(),
					getConfig(ActivationRevert.this).getPassword());

			// A value of -1 means the client info has no server-busy timeout, and 10 is used
			// instead.
			int timeout = InformationProvider.INSTANCE.getClientInfo().getServerBusyTimeout();
			if (timeout == -1)
			{
				timeout = 10;
			}
			/* Set the timeout for http requests */
			authBuilder.timeout(timeout);
			requestBilder.httpMethod(AstHttpMethod.POST).transferData(body);
			/* Declare the request body as a JSON document */
			final List<String> header = Arrays.asList("Content-Type: application/json");
			requestBilder.header(header);
			/* Make the Ast request instance */
			final AstRequest request = requestBilder.build();

			// A non-OK transfer is only logged, so revert goes on to the SDK restart either way.
			final AstResponse result = getSdk(ActivationRevert.this).getAstChannel().transfer(request);

			if (result.getStatus() != AstTransferStatus.OK)
			{
				Logger.LOG.begin(getTag(ActivationRevert.this)).appendCode(10361)
							.appendRaw(result.toString()).endLine();
			}
		}
	}

	public final AnonymousActivationConfig config;

	public final AstSdk sdk;

	/** The listener of the obtained event from the sdk. */
	public final LoggingSdkListener sdkInterface;

	/** The current tag for logging. */
	public final String tag = Logger.simpleName(ActivationRevert.class);

	/** The current user name to be deleted in the SSMS side. */
	public String userName;

	/**
	 * Construct a {@link ActivationRevert} object.
	 * 
	 * @param config
	 *            the given anonymous activation config.
	 * @param userName
	 *            the given user name to be deleted.
	 * @param sdk
	 *            the current active {@link AstSdk} instance.
	 * @param sdkInterface
	 *            the SDK listener that receives the events during the revert.
	 */
	public ActivationRevert(final AnonymousActivationConfig config, final String userName, final AstSdk sdk,
			final LoggingSdkListener sdkInterface)
	{
		super(sdkInterface.getDefaultListener());
		this.sdk = sdk;
		this.config = config;
		this.sdkInterface = sdkInterface;
		this.userName = userName;
	}

	/**
	 * Static accessors that DeleteUserRequest uses through ActivationRevert.this.
	 */
	public static AnonymousActivationConfig getConfig(final ActivationRevert revert)
	{
		return revert.config;
	}

	public static AstSdk getSdk(final ActivationRevert revert)
	{
		return revert.sdk;
	}

	public static String getTag(final ActivationRevert revert)
	{
		return revert.tag;
	}

	/**
	 * Execute the actual revert process.
	 * 
	 * @return always {@link AstStatus#OK}.
	 */
	public AstStatus revert()
	{
		ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10362); // reverting the activation
		// This object becomes the SDK listener delegate before the request and the restart, so
		// events from the re-initialised SDK are handled here.
		this.sdkInterface.setDelegate(this);
		/* Trigger the request to the SSMS to delete the specific user */
		new DeleteUserRequest(userName).send();

		/* Restarts the sdk */
		final String locale = sdk.getInformation().getClientInformation().getLocale();
		final byte[] version = sdk.getInformation().getClientInformation().getVersion();
		final String app = sdk.getInformation().getClientInformation().getAppName();
		// Client information is read before exit(0), so init restores the same locale, version and
		// app name.
		sdk.exit(0);
		sdk.init(locale, version, app);

		// OK is returned even when the delete request failed. Such failures appear only in the
		// log.
		return AstStatus.OK;
	}

	@Override
	public void onActivationBegin(AstDeviceType deviceType)
	{
		// The delegate is released as soon as activation begins again, and the event goes on to
		// the default handling in the superclass. onLoginBegin does the same.
		sdkInterface.setDelegate(null);
		super.onActivationBegin(deviceType);
	}

	@Override
	public void onDeviceConnection(final AstDeviceType deviceType, final AstConnectionState connectionState)
	{
		Logger.LOG.begin(tag).appendCode(10365).appendEnum(connectionState).endLine();
	}

	@Override
	public void onInformationAvailable(AstContextType type, AstInformationKey informationKey, Object information)
	{
		Logger.LOG.begin(tag).appendCode(10363).appendEnum(informationKey).endLine();
	}

	@Override
	public void onLoginBegin(final AstDeviceType deviceType, final List<String> loginOptions)
	{
		sdkInterface.setDelegate(null);
		super.onLoginBegin(deviceType, loginOptions);
	}

	@Override
	public void onServerConnection(final AstDeviceType deviceType, final AstConnectionState connectionState)
	{
		Logger.LOG.begin(tag).appendCode(10364).appendEnum(connectionState).endLine();
	}
}
