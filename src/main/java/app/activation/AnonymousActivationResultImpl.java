package app.activation;

import com.selrira.midapp.ast.api.AstSdk;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.macro.AstMacroError;
import com.selrira.midapp.ast.api.macro.AstMacroSdk;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationConfig;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationResult;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationStatus;
import com.selrira.midapp.ast.sdk.sdkapi.LoggingSdkListener;

/**
 * The implementation of AnonymousActivationResult to return the info about the result of the
 * anonymous activation request.
 */
public final class AnonymousActivationResultImpl implements AnonymousActivationResult
{
	/** The current error if it exists. */
	public AstMacroError error;

	/** true if and only if the activation has to be reverted on {@link #revertActivation()}. */
	public boolean needsRevert = false;

	/**
	 * Every finish method calls this listener, so each finish call reaches it.
	 */
	public final AstMacroSdk.OnResultListener<AnonymousActivationResult> listener;

	public final AnonymousActivationConfig config;

	public final LoggingSdkListener sdkInterface;

	public final AstSdk sdk;

	/** The current status of the request. */
	public AnonymousActivationStatus status;

	/** The handle to revert the activation. */
	public ActivationRevert revert;

	/** The current userName if it exists. */
	public String userName;

	public AnonymousActivationResultImpl(final AstMacroSdk.OnResultListener<AnonymousActivationResult> listener,
			final AnonymousActivationConfig config, final AstSdk sdk, final LoggingSdkListener sdkInterface)
	{
		super();
		this.listener = listener;
		this.config = config;
		this.sdk = sdk;
		this.sdkInterface = sdkInterface;
	}

	/**
	 * Ends up with an internal error built from the given codes and use the listener.
	 * 
	 * @param component
	 *            the component code of the error
	 * @param function
	 *            the function code of the error
	 */
	public void finishWithErrorCodes(final int component, final int function)
	{
		// Used for failures that have no activation status of their own. The status is always
		// INTERNAL_ERROR and the error carries the given codes.
		status = AnonymousActivationStatus.INTERNAL_ERROR;
		error = MacroErrorFactory.fromCodes(component, function);
		listener.isFinished(this);
	}

	/**
	 * Ends up with a given status and use the listener.
	 * 
	 * @param status
	 *            the given status
	 */
	public void finish(final AnonymousActivationStatus status)
	{
		this.status = status;
		this.error = MacroErrorFactory.fromStatus(status);
		listener.isFinished(this);
	}

	/**
	 * Ends up with a given status and an error built from the given codes and use the listener.
	 * 
	 * @param status
	 *            the given status
	 * @param component
	 *            the component code of the error
	 * @param function
	 *            the function code of the error
	 */
	public void finishWithStatusCodes(final AnonymousActivationStatus status, int component, int function)
	{
		this.status = status;
		this.error = MacroErrorFactory.fromStatusAndCodes(status, component, function);
		listener.isFinished(this);
	}

	/**
	 * Used to manually set the user name of the activated user.
	 * Also it creates the handle to revert the activation.
	 * 
	 * @param userName
	 *            the given user name
	 */
	public void setUserName(final String userName)
	{
		// The revert handle exists only after this call, and revertActivation uses it only when
		// needsRevert is true.
		this.revert = new ActivationRevert(config, userName, sdk, sdkInterface);
		this.userName = userName;
	}

	/**
	 * Setter for whether the activation has to be reverted.
	 * 
	 * @param needsRevert
	 *            true if and only if the activation has to be reverted
	 */
	public void setNeedsRevert(boolean needsRevert)
	{
		this.needsRevert = needsRevert;
	}


	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof AnonymousActivationResultImpl)) {
			return false;
		}
		
		return super.equals(obj) && (obj instanceof AnonymousActivationResultImpl) && (userName != null ? userName.equals(((AnonymousActivationResultImpl)obj).userName) :((AnonymousActivationResultImpl)obj).userName == null);
	}

	@Override
	public AstMacroError getError()
	{
		return error;
	}

	@Override
	public AnonymousActivationStatus getStatus()
	{
		return status;
	}

	@Override
	public String getUserName()
	{
		return userName;
	}

	@Override
	public boolean isSuccess()
	{
		// Only OK counts as success. A login ending with UPDATE_AVAILABLE is also finished as OK.
		return status == AnonymousActivationStatus.OK;
	}

	@Override
	public AstStatus revertActivation()
	{
		// When needsRevert is false, no request is sent and OK is returned, for example after a
		// failed login or after the restart in onAlert.
		if (needsRevert)
		{
			return revert.revert();
		}
		else
		{
			return AstStatus.OK;
		}
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
}
