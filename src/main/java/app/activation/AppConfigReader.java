/*
 * Reads app configuration values from an AstSdkListener and checks each one against a
 * per-parameter ParamSpec. The spec says whether a null value is an error and which error codes to
 * use for a null or a wrongly typed value. getParameter and getStringList fetch the raw value from
 * listener.getAppConfigParameter and look up the spec only when a check needs it. Failures raise
 * SdkException with the ROUTER source and the spec's code. A parameter without a spec makes
 * getParameterSpec throw RuntimeException, but only on a path that consults the spec.
 */
package app.activation;

import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.sdk.sdkapi.f;
import com.selrira.midapp.ast.sdk.sdkapi.SdkException;

import java.util.List;

public final class AppConfigReader
{

	/**
	 * Source tag attached to every SdkException thrown by this reader.
	 */
	public static final ErrorSource errorSource = ErrorSource.ROUTER;
	public final AstSdkListener listener;

	public AppConfigReader(final AstSdkListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Parameters that hit a break, and any enum constant not listed, fall through to the
	 * RuntimeException after the switch. A null parameter throws NullPointerException at the
	 * switch.
	 */
	private ParamSpec getParameterSpec(final AstConfigParameter parameter)
	{
		{
			switch (parameter)
			{
				case ALLOWED_HOST_DEVICES:
					return new ParamSpec(f.PARAM_ALLOWED_HOST_DEVICES_IS_NULL, f.PARAM_ALLOWED_HOST_DEVICES_TYPE, true);
				case CERTIFICATE_POLICY:
					return new ParamSpec(f.PARAM_CERTIFICATE_POLICY_IS_NULL, f.PARAM_CERTIFICATE_POLICY_TYPE, true);
				case CONNECTION_RETRY_COUNTER:
					return new ParamSpec(f.PARAM_CONNECTION_RETRY_COUNTER_IS_NULL, f.PARAM_CONNECTION_RETRY_COUNTER_TYPE, true);
				case CONNECTION_RETRY_INTERVAL:
					return new ParamSpec(f.PARAM_CONNECTION_RETRY_INTERVAL_IS_NULL, f.PARAM_CONNECTION_RETRY_INTERVAL_TYPE, true);
				case SERVER_BUSY_TIMEOUT:
					return new ParamSpec(f.PARAM_SERVER_BUSY_TIMEOUT_IS_NULL, f.PARAM_SERVER_BUSY_TIMEOUT_TYPE, true);
				case USE_DEVICE_NAME_HARDWARE:
					return new ParamSpec(f.PARAM_USE_DEVICE_NAME_HARDWARE_IS_NULL, f.PARAM_USE_DEVICE_NAME_HARDWARE_TYPE, true);
				case USE_DEVICE_NAME_SOFTWARE:
					return new ParamSpec(f.PARAM_USE_DEVICE_NAME_SOFTWARE_IS_NULL, f.PARAM_USE_DEVICE_NAME_SOFTWARE_TYPE, true);
				// BROWSER_ERROR_CODES, LANGUAGE, WEB_VIEW_BASIC_AUTH and USER_CREDENTIALS_PATH
				// have no spec, so they throw once a spec is needed.
				case BROWSER_ERROR_CODES:
					break;
				case WHITELIST:
					// nullError is null here, but required is false, so a null value is accepted
					// and nullError is never read.
					return new ParamSpec(null, f.PARAM_INVALID_WHITELIST_TYPE, false);
				case CONFIG_BUNDLE:
					return new ParamSpec(null, f.PARAM_CONFIG_BUNDLE_TYPE, false);
				case WEB_VIEW_ERROR_PAGE:
					return new ParamSpec(null, f.PARAM_WEBVIEW_ERROR_PAGE_TYPE, false);
				case ALLOW_OFFLINE_PIN_VERIFICATION:
					return new ParamSpec(f.PARAM_ALLOW_OFFLINE_PIN_VERIFICATION_NULL, f.PARAM_ALLOW_OFFLINE_PIN_VERIFICATION_TYPE, true);
				case BLUETOOTH_DISABLE_TIMEOUT:
					return new ParamSpec(f.PARAM_BLUETOOTH_DISABLE_TIMEOUT_NULL, f.PARAM_BLUETOOTH_DISABLE_TIMEOUT_TYPE, true);
				case LANGUAGE:
					break;
				case WEB_VIEW_BASIC_AUTH:
					break;
				case USER_CREDENTIALS_PATH:
					break;
			}
		}
		throw new RuntimeException("ConfigParameter not supported");
	}

	/**
	 * use this method to get simple type parameters (String, Boolean, Int)
	 *
	 * @throws SdkException parameter not available or null or invalid type
	 */
	public final <T> T getParameter(final Class<T> clazz, final AstConfigParameter parameter) throws SdkException
	{
		//noinspection unchecked
		final T t = (T) this.listener.getAppConfigParameter(parameter);
		// The spec is only looked up when the value is null or has the wrong type. For example, a
		// non-null String for LANGUAGE requested as String.class is returned without the
		// RuntimeException.
		if (t == null && this.getParameterSpec(parameter).required)
		{
			throw new SdkException(errorSource, this.getParameterSpec(parameter).nullError.getCode());
		}
		if (t != null)
		{
			if (!clazz.isInstance(t))
			{
				throw new SdkException(errorSource, this.getParameterSpec(parameter).typeError.getCode());
			}
			return clazz.cast(t);
		}
		else
		{
			// Reached only for a non-required parameter with a null value; clazz.cast(null)
			// returns null, so callers must handle null.
			return clazz.cast(t);
		}
	}

	/**
	 * raw List<String>
	 */
	public final List<String> getStringList(final AstConfigParameter parameter) throws SdkException
	{
		Object o = this.listener.getAppConfigParameter(parameter);
		// For a non-required parameter such as WHITELIST, a null value passes and null is
		// returned.
		if (o == null && getParameterSpec(parameter).required)
		{
			throw new SdkException(errorSource, this.getParameterSpec(parameter).nullError.getCode());
		}

		try
		{
			//noinspection unchecked
			return (List) o;
		}
		catch (final ClassCastException e)
		{
			// Only the cast to List itself is checked; the element types are not, so a List
			// holding non-String items is returned unchanged.
			throw new SdkException(errorSource, this.getParameterSpec(parameter).typeError.getCode());
		}
	}

	/**
	 * Error codes and the null rule for one parameter. This is an inner class, so each instance
	 * also refers to the reader that created it.
	 */
	public final class ParamSpec
	{
		public f nullError;
		public f typeError;
		public boolean required;

		public ParamSpec(f nullError, f typeError, boolean required)
		{
			this.nullError = nullError;
			this.typeError = typeError;
			this.required = required;
		}
	}
}
