/*
 * Maps each vendor request name to an int code written in hex, held in a public field that only
 * the constructor sets.
 */
package app.activation;

public enum VendorRequest
{
	VR_GET_SERIAL_NUMBER(0x00),
	VR_GET_PRODUCT_ID(0x2c),
	VR_GET_CHALLENGE(0x5b),
	VR_SET_PARAMETER(0x5d),
	VR_GET_PARAMETER(0x5e),
	VR_GET_PARAMETER_LENGTH(0x5f),
	VR_CHECK_BATTERY(0x77);

	public int code;

	VendorRequest(final int code)
	{
		this.code = code;
	}
}
