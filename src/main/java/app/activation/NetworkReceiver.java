/*
 * Broadcast receiver that only logs the state of the active network when a broadcast arrives.
 * Nothing is logged about the network unless the app's manifest requests CHANGE_WIFI_STATE, which
 * hasWifiStatePermission checks each time. Exceptions while querying connectivity are caught and
 * logged rather than propagated.
 */
package app.activation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Arrays;

public class NetworkReceiver extends BroadcastReceiver
{
	public static final String tag = Logger.simpleName(NetworkReceiver.class);

	/**
	 * Helper function used for checking if the CHANGE_WIFI_STATE permission is declared in the AndroidManifest
	 *
	 * @return true if the CHANGE_WIFI_STATE permission is declared in the AndroidManifest
	 */
	public static boolean hasWifiStatePermission(final Context context)
	{
		// Stays false unless the permission appears among the requested permissions, including
		// when the package lookup fails.
		boolean ret = false;
		try
		{
			Logger.LOG.begin(tag).appendRaw("Check if CHANGE_WIFI_STATE permission is declared").endLine();
			final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
			final String[] requestedPermissions = packageInfo.requestedPermissions;
			if (Arrays.asList(requestedPermissions).contains("android.permission.CHANGE_WIFI_STATE"))
			{
				Logger.LOG.begin(tag).appendRaw("CHANGE_WIFI_STATE permission is declared").endLine();
				ret = true;
			}
		}
		catch (final PackageManager.NameNotFoundException e)
		{
			Logger.LOG.begin(tag).appendRaw(e.getMessage()).endLine();
		}
		return ret;
	}

	/**
	 * Logs the state of the active network connection.
	 *
	 * @param context the context
	 * @param intent  the intent
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		Logger.LOG.begin(tag).appendRaw("onReceive").endLine();
		// Assigned only on the two error paths that fall through to the final endLine.
		Logger logger;
		if (context != null)
		{
			if (!hasWifiStatePermission(context))
			{
				return;
			}

			try
			{
				final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

				if (connectivityManager != null)
				{
					final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

					// A null active network means no default network is connected.
					if (activeNetworkInfo == null)
					{
						Logger.LOG.begin(tag).appendRaw("Connection is not available").endLine();
					}
					else
					{
						Logger.LOG.begin(tag).appendRaw("Connection is available").endLine();
						final int networkType = activeNetworkInfo.getType();

						// Only Wi-Fi and mobile types get a log line; other connected types log
						// nothing past "Connection is available".
						if (activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected())
						{
							if (networkType == ConnectivityManager.TYPE_WIFI)
							{
								Logger.LOG.begin(tag).appendRaw("Using wifi connection").endLine();
							}
							else if (networkType == ConnectivityManager.TYPE_MOBILE)
							{
								Logger.LOG.begin(tag).appendRaw("Mobile data connection").endLine();
							}
						}
						else
						{
							Logger.LOG.begin(tag).appendRaw("Network connection change happened").endLine();
						}
					}
				}

				// Ends the normal path here, so the shared endLine below serves only the error
				// paths.
				return;
			}
			catch (final Exception e)
			{
				// The exception text is appended directly after "checkNetworkConnection", with no
				// separator.
				logger = Logger.LOG.begin(tag).appendRaw("checkNetworkConnection" + e.toString());
			}
		}
		else
		{
			logger = Logger.LOG.begin(tag).appendRaw("Context is null");
		}

		logger.endLine();
	}
}
