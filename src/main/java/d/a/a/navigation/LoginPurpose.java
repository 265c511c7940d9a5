/*
 * Seven login purpose constants: app-to-app and web-to-app with or without data, transaction, and
 * two resync cases.
 */
package d.a.a.navigation;

public enum LoginPurpose {
    LOGIN_FOR_APP_TO_APP_OTP_WITH_DATA,
    LOGIN_FOR_APP_TO_APP_OTP_WITHOUT_DATA,
    LOGIN_FOR_WEB_TO_APP_WITH_DATA,
    LOGIN_FOR_WEB_TO_APP_WITHOUT_DATA,
    LOGIN_FOR_TRANSACTION,
    LOGIN_FOR_RESYNC_FROM_OFFLINE,
    LOGIN_FOR_RESYNC_FROM_ONLINE
}
