/*
 * Numbers the five keystorage listener callbacks from 1 to 5. KeystorageDispatcher sends these
 * numbers as alert codes to show which callback threw.
 */
package app.activation;

public enum KeystorageUncheckedExceptionCode {
    UNCHECKED_EXCEPTION_ON_PASSWORD_IS_NOT_SET(1),
    UNCHECKED_EXCEPTION_ON_OPEN_KEYSTORAGE_END(2),
    UNCHECKED_EXCEPTION_ON_SET_PASSWORD_END(3),
    UNCHECKED_EXCEPTION_ON_CHANGE_PASSWORD_END(4),
    UNCHECKED_EXCEPTION_ON_RESET_PASSWORD_END(5);
    
    public int code;


    KeystorageUncheckedExceptionCode(int code) {
        this.code = code;
    }
}
