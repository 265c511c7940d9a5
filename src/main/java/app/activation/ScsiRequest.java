/*
 * Maps each SCSI request name to its int code, held in a public non-final field.
 */
package app.activation;

public enum ScsiRequest
{
	SCSI_VR_REQUEST_IN(192),
	SCSI_VR_REQUEST_OUT(193),
	HID_SCSI_COMMAND_REQUEST_SENSE(3);

	public int code;

	ScsiRequest(final int code)
	{
		this.code = code;
	}
}
