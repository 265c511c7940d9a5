/*
 * Mutable holder for the AstDeviceInformation values: setters store each value as given, and
 * getters return it, with the serialNumber array reference shared rather than copied.
 */
package app.activation;

import com.selrira.midapp.ast.api.information.AstDeviceInformation;

public final class DeviceInformation implements AstDeviceInformation
{
	public int deviceId;
	public String issuer;
	public byte[] serialNumber;

	public final void setDeviceId(final int deviceId)
	{
		this.deviceId = deviceId;
	}

	public final void setIssuer(final String issuer)
	{
		this.issuer = issuer;
	}

	public final void setSerialNumber(final byte[] serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	@Override
	public final int getDeviceId()
	{
		return this.deviceId;
	}

	@Override
	public final String getIssuer()
	{
		return this.issuer;
	}

	@Override
	public final byte[] getSerialNumber()
	{
		return this.serialNumber;
	}
}
