/*
 * Single shared holder of an asset-folder prefix used to read the app configuration and
 * trusted-certificate files from the Android assets. setBasePath must run before readAppConfig or
 * readTrustedCerts, otherwise the names resolve from the asset root. Both readers prepend basePath
 * to a fixed file name and delegate to readAsset, which reads the whole asset into a byte array.
 */
package app.activation;

import app.ui.helpers.ViewUtils;

import com.selrira.midapp.ast.sdk.sdkapi.ContextProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public enum ConfigStorage
{
	INSTANCE;

	public String basePath = "";

	public static ConfigStorage getInstance()
	{
		return INSTANCE;
	}

	public final void setBasePath(final String basePath)
	{
		// A null or empty path yields an empty prefix. Any other value is joined with "/" by
		// ViewUtils.concatPair so the file names can be appended directly.
		this.basePath = (basePath == null || basePath.length() == 0) ? "" : ViewUtils.concatPair(basePath, "/");

		// Logs the argument as given, not the normalized prefix.
		Logger.LOG.begin("ConfigStorage")
				.appendCode(10378)
				.appendRaw(basePath)
				.appendCode(10379)
				.endLine();
	}

	public final byte[] readAppConfig() throws IOException
	{
		return ConfigStorage.readAsset(basePath + "app_config.xml");
	}

	public final byte[] readTrustedCerts() throws IOException
	{
		return ConfigStorage.readAsset(basePath + "trusted_certs.pem");
	}

	public static byte[] readAsset(final String fileName) throws IOException
	{
		// The stream is read to its end; available() is only an estimate. A total that differs
		// from that estimate is only logged.
		final InputStream inputStream = ContextProvider.INSTANCE.getContext().getResources().getAssets().open(fileName);
		final int availableBytes = inputStream.available();
		// Capacity is at least 32 because available() may report 0; the buffer grows as needed.
		final ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(availableBytes, 32));
		final byte[] chunk = new byte[4096];

		int readByteCount = 0;
		int count;
		while ((count = inputStream.read(chunk)) != -1)
		{
			output.write(chunk, 0, count);
			readByteCount += count;
		}
		if (readByteCount != availableBytes)
		{
			Logger.LOG.begin("ConfigStorage")
					.appendCode(10377)
					.appendInt(readByteCount)
					.endLine();
		}

		inputStream.close();
		return output.toByteArray();
	}
}
