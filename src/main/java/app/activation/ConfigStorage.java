package app.activation;

import app.ui.helpers.ViewUtils;

import com.selrira.midapp.ast.sdk.sdkapi.ContextProvider;

import java.io.IOException;
import java.io.InputStream;

public enum ConfigStorage
{
	INSTANCE;

	/**
	 * Empty until setBasePath is called, so assets are read from the asset root.
	 */
	public String basePath = "";

	public static ConfigStorage getInstance()
	{
		return INSTANCE;
	}

	public final void setBasePath(final String basePath)
	{
		// Null or empty keeps the asset root. Any other value is joined with "/" so the file names
		// below can be appended directly.
		this.basePath = (basePath == null || basePath.length() == 0) ? "" : ViewUtils.concatPair(basePath, "/");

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
		// The buffer is sized from available() and filled by one read. A short read is only
		// logged, and the unfilled tail stays zero.
		final InputStream inputStream = ContextProvider.INSTANCE.getContext().getResources().getAssets().open(fileName);
		final int availableBytes = inputStream.available();
		final byte[] buffer = new byte[availableBytes];

		final int readByteCount = inputStream.read(buffer);
		if (readByteCount != availableBytes)
		{
			Logger.LOG.begin("ConfigStorage")
					.appendCode(10377)
					.appendInt(readByteCount)
					.endLine();
		}

		inputStream.close();
		return buffer;
	}
}
