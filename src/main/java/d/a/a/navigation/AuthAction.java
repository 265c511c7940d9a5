/*
 * Nine authentication action constants, from normal login and OTP to user changes and resync
 * logins.
 */
package d.a.a.navigation;

public enum AuthAction {
    LOGIN_TYPE_NORMAL,
    OTP,
    OTP_WITH_DATA,
    DELETE_USER,
    CHANGE_PIN,
    CHANGE_NAME,
    LOGIN_FOR_RESYNC_FROM_OFFLINE,
    LOGIN_FOR_RESYNC_FROM_ONLINE,
    LOGIN_TYPE_CHANGE_PIN_RESYNC
}
