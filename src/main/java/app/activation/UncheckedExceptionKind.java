package app.activation;

/**
 * Holds unique codes for different unchecked exception cases.
 */
public enum UncheckedExceptionKind {
    UNCHECKED_EXCEPTION_ON_UPDATE_BEGIN(1),
    UNCHECKED_EXCEPTION_ON_OPEN_INFO_URL_END(2),
    UNCHECKED_EXCEPTION_ON_UPDATE_INFORMATION_AVAILABLE(3);

    public int code;

    UncheckedExceptionKind(int code) {
        this.code = code;
    }
}
