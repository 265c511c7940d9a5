/*
 * Numbers the five offline-function listener callbacks from 1 to 5. OfflineFunctionsDispatcher
 * sends these numbers as alert codes to show which callback threw.
 */
package app.activation;

public enum OfflineUncheckedExceptionCode {
    UNCHECKED_EXCEPTION_ON_PROVIDE_PIN_BEGIN(1),
    UNCHECKED_EXCEPTION_ON_PROVIDE_PIN_END(2),
    UNCHECKED_EXCEPTION_ON_GENERATE_OTP_END(3),
    UNCHECKED_EXCEPTION_ON_GENERATE_SECURE_SEQUENCE_END(4),
    UNCHECKED_EXCEPTION_ON_GET_RE_SYNCHRONIZATION_DATA_END(5);
    
    public int code;


    OfflineUncheckedExceptionCode(int code) {
        this.code = code;
    }
}
