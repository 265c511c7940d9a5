/*
 * Gives typed access to the app configuration through an AppConfigReader and runs checks on the
 * host device. The constructor reads CONFIG_BUNDLE and points ConfigStorage at it, so
 * configuration files resolve under that bundle before any later reads. Host checks return an
 * AstStatus and report failures through reportError, which delivers the code on a new
 * ReportThread. The same listener serves as the reader's source and the report target.
 */
package app.activation;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import app.ui.helpers.ViewUtils;

import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.api.enums.AstContextType;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstInformationKey;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.sdk.sdkapi.ContextProvider;
import com.selrira.midapp.ast.sdk.sdkapi.LoggingSdkListener;
import com.selrira.midapp.ast.sdk.sdkapi.f;
import com.selrira.midapp.ast.sdk.sdkapi.SdkException;

import java.lang.reflect.Field;
import java.security.InvalidParameterException;
import java.util.List;

public class DeviceManager
{
	public static final String tag = Logger.simpleName(DeviceManager.class);
	/**
	 * Device type passed with every report that ReportThread sends.
	 */
	public static final AstDeviceType deviceType = AstDeviceType.VIRTUALDEVICE;

	public final AppConfigReader configReader;

	public AstSdkListener listener;

	/**
	 * May be null, because CONFIG_BUNDLE is not required; setBasePath then uses an empty prefix.
	 */
	public final String configBundle;

	/**
	 * Instantiates a new Device manager.
	 *
	 * @param listener listener
	 */
	public DeviceManager(final LoggingSdkListener listener)
	{
		this.configReader = new AppConfigReader(listener);
		this.listener = listener;

		try
		{
			this.configBundle = this.configReader.getParameter(String.class, AstConfigParameter.CONFIG_BUNDLE);
			ConfigStorage.getInstance().setBasePath(this.configBundle);
		}
		catch (final SdkException ex)
		{
			// This report is delivered on the caller's thread, unlike reportError, and
			// construction then fails with InvalidParameterException.
			listener.onReport(AstDeviceType.VIRTUALDEVICE, ex.errorCode);
			throw new InvalidParameterException("Invalid AstConfigParameter.CONFIG_BUNDLE: " + ex.errorCode);
		}
	}

	/**
	 * Starts one thread per call, so the report can arrive after the calling method has returned
	 * its status.
	 */
	private void reportError(final int code)
	{
		new ReportThread(code, this.listener).start();
	}

	/**
	 * Gets device type.
	 *
	 * @return the device type
	 */
	public static AstDeviceType getDeviceType()
	{
		return deviceType;
	}

	public final AstStatus checkPhoneStatePermission()
	{
		final PackageManager packageManager = ContextProvider.INSTANCE.getContext().getPackageManager();
		final String packageName = ContextProvider.INSTANCE.getContext().getPackageName();

		final int sdkVersion = Build.VERSION.SDK_INT;
		// The permission is only checked on API levels 26 to 28; every other level returns OK.
		if (sdkVersion >= 26 && sdkVersion <= 28)
		{
			final int phoneStatePermission = packageManager.checkPermission("android.permission.READ_PHONE_STATE", packageName);
			// -1 is PackageManager.PERMISSION_DENIED.
			if (phoneStatePermission == -1)
			{
				this.reportError(f.ERROR_MISSING_READ_PHONE_STATE_PERMISSION.getCode());
				return AstStatus.INTERNAL_ERROR;
			}
		}
		return AstStatus.OK;
	}

	/**
	 * Reads the certificate policy from the app configuration.
	 *
	 * @throws SdkException if the parameter is missing or has an invalid type.
	 */
	public final int getCertificatePolicy() throws SdkException
	{
		final String certPolicy = this.configReader.getParameter(String.class, AstConfigParameter.CERTIFICATE_POLICY);

		// CERTIFICATE_POLICY is required, so certPolicy is non-null here. The match is exact and
		// case-sensitive: "Software" yields OTHER.
		int retVal = CertPolicy.OTHER;
		if (certPolicy.equals("software"))
		{
			retVal = CertPolicy.SOFTWARE;
		}
		else if (certPolicy.equals("hardware"))
		{
			retVal = CertPolicy.HARDWARE;
		}
		return retVal;
	}

	/**
	 * Gets the name of the configuration bundle.
	 *
	 * @return the config bundle name
	 */
	public final String getConfigBundle()
	{
		return this.configBundle;
	}

	/**
	 * Checks whether this host device is allowed to access AST
	 *
	 * @return the status
	 */
	public final AstStatus checkHostDevices()
	{
		final Configuration config = ContextProvider.INSTANCE.getContext().getResources().getConfiguration();
		String allowedHostDevicesStr;

		try
		{
			// ALLOWED_HOST_DEVICES is required, so a missing or non-String value is reported and
			// returns INVALID_PARAMETER.
			allowedHostDevicesStr = this.configReader.getParameter(String.class, AstConfigParameter.ALLOWED_HOST_DEVICES);
		}
		catch (final SdkException ex)
		{
			this.reportError(ex.errorCode);
			return AstStatus.INVALID_PARAMETER;
		}
		// For ".*" this is -1, but that case returns before the index is used.
		final int semicolonIndex = allowedHostDevicesStr.indexOf(';');

		//
		// Parsing of allowedHostDevicesStr
		//
		// Allowed pattern: either ".*" (any device) or
		// [<>]=(small|normal|large|xlarge);[<>]=<three digit smallest screen width>
		//
		Boolean minimumNeeded = false;
		String minSdkStr;

		Logger.LOG.begin(tag).appendCode(10366).endLine();

		// matches() needs the whole string to fit, e.g. ">=large;>=600". Only the operator and
		// three digits after the semicolon affect the result; the size word and the first operator
		// do not.
		if (allowedHostDevicesStr.matches("^(\\.\\*|" + "[<>][=]" + "(small|normal|large|xlarge)" + "[;][<>][=]" + "[0-9]{3})"))
		{
			if (allowedHostDevicesStr.equals(".*"))
			{
				ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10368);
				return AstStatus.OK;
			}
			final int appHostVersion = android.os.Build.VERSION.SDK_INT;

			// For ">=large;>=600" this gives ";>=600", which sets minimumNeeded, and stripping
			// yields "600".
			minSdkStr = allowedHostDevicesStr.substring(semicolonIndex).trim();
			if (minSdkStr.contains(">="))
			{
				minimumNeeded = true;
			}
			minSdkStr = minSdkStr.replaceAll("[><=;]", "");
			Logger.LOG.begin(tag).appendCode(10369).appendRaw(minSdkStr).appendCode(10370).appendInt(android.os.Build.VERSION.SDK_INT).endLine();

			final int minimumSDK_INT_Needed = Build.VERSION.SDK_INT;

			// Parsing cannot fail, because the regex guarantees three digits.
			final int minSDK_INT = Integer.valueOf(minSdkStr);
			// smallestScreenWidthDp is read via reflection
			try
			{
				final Field smallestScreenWidthDp_FLD = config.getClass().getDeclaredField("smallestScreenWidthDp");
				final int hostDevSmallestScreenwidth = smallestScreenWidthDp_FLD.getInt(config);
				Logger.LOG.begin(tag).appendCode(10371).appendInt(hostDevSmallestScreenwidth).endLine();
				// With ";>=600", a width of 720 passes and 360 fails; with ";<=600", 360 passes. A
				// width equal to the limit passes either way.
				if ((hostDevSmallestScreenwidth <= minSDK_INT && !minimumNeeded) || (hostDevSmallestScreenwidth >= minSDK_INT && minimumNeeded))
				{
					Logger.LOG.begin(tag).appendCode(10372).endLine();
					return AstStatus.OK;
				}
			}
			catch (final Exception e)
			{
				// Any reflection failure is reported and returns INVALID_STATE without notifying
				// UNSUPPORTED_HOST_DEVICE.
				this.reportError(f.ERROR_ALLOWED_HOST_DEVICES_ACCESSING_DEVICE_CONFIG.getCode());
				ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10373);
				return AstStatus.INVALID_STATE;
			}
			ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10376);
			// Reached when the width is on the wrong side of the limit; the listener is told on
			// this thread with a null value.
			this.listener.onInformationAvailable(AstContextType.SYSTEM, AstInformationKey.UNSUPPORTED_HOST_DEVICE, null);
			return AstStatus.INVALID_STATE;
		}
		else
		{
			// A string that does not fit the pattern is logged raw, then the method returns
			// INVALID_STATE.
			Logger.LOG.begin(tag).appendCode(10367).appendRaw(allowedHostDevicesStr).endLine();
			this.listener.onInformationAvailable(AstContextType.SYSTEM, AstInformationKey.UNSUPPORTED_HOST_DEVICE, null);
		}
		return AstStatus.INVALID_STATE;
	}

	/**
	 * Gets the Bluetooth disable timeout from the app configuration.
	 *
	 * @return the bluetooth disable timeout
	 */
	public final int getBluetoothDisableTimeout() throws SdkException
	{
		// The value must be an Integer instance; a Long fails the type check. A null can't reach
		// the unboxing, because the parameter is required.
		return this.configReader.getParameter(Integer.class, AstConfigParameter.BLUETOOTH_DISABLE_TIMEOUT);
	}

	/**
	 * Integer codes returned by getCertificatePolicy.
	 */
	public static final class CertPolicy
	{
		// Allowed are: software or hardware, other certificate policies are unknown
		public static final int SOFTWARE = 1;
		public static final int HARDWARE = 2;
		public static final int OTHER = 3;

		protected CertPolicy()
		{
		}
	}

	/**
	 * May return null, because WHITELIST is not required.
	 */
	public final List<String> getWhitelist() throws SdkException
	{
		return this.configReader.getStringList(AstConfigParameter.WHITELIST);
	}

	public final String getWebViewErrorPage() throws SdkException
	{
		// May return null, because WEB_VIEW_ERROR_PAGE is not required.
		return this.configReader.getParameter(String.class, AstConfigParameter.WEB_VIEW_ERROR_PAGE);
	}

	// Delivers a report code to the listener on a separate thread
	public final class ReportThread extends Thread
	{
		public int code;
		public AstSdkListener listener;

		public ReportThread(final int code, final AstSdkListener listener)
		{
			this.code = code;
			this.listener = listener;
		}

		@Override
		public final void run()
		{
			// Always reports with the static VIRTUALDEVICE type, using the listener captured when
			// the thread was created.
			this.listener.onReport(DeviceManager.getDeviceType(), this.code);
		}
	}
}
