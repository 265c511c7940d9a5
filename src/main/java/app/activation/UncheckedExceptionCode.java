package app.activation;

/**
 * Codes for unexpected exceptions thrown from the identity callbacks.
 */
public enum UncheckedExceptionCode
{
	/** Code that an unexpected exception was thrown from the onCreateIdentity callback. */
	UNCHECKED_EXCEPTION_ON_CREATE_IDENTITY_END(1),
	
	/** Code that an unexpected exception was thrown from the onExportIdentity callback. */
	UNCHECKED_EXCEPTION_ON_EXPORT_IDENTITY_END(2),
	
	/** Code that an unexpected exception was thrown from the onGetCertificates callback. */
	UNCHECKED_EXCEPTION_ON_GET_CERTIFICATES_END(3),
	
	/** Code that an unexpected exception was thrown from the onImport callback. */
	UNCHECKED_EXCEPTION_ON_IMPORT_END(4),
	
	/** Code that an unexpected exception was thrown from the onDeleteIdentity callback. */
	UNCHECKED_EXCEPTION_ON_DELETE_IDENTITY_END(5);
	
	public int code;

	/**
	 * Codes are passed in explicitly rather than taken from ordinals, so reordering the constants
	 * keeps each code. They run from 1 to 5.
	 */
	private UncheckedExceptionCode(final int code)
	{
		this.code = code;
	}
}
