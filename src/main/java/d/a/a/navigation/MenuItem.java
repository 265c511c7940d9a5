/*
 * Seventeen menu item constants with no attached data, covering user, OTP, biometrics, information
 * and reset entries.
 */
package d.a.a.navigation;

public enum MenuItem {
    ADD_USER,
    INFORMATION,
    OTP_WHEN_ONLINE,
    OTP_WHEN_OFFLINE,
    TOUCH_ID,
    BIOMETRICS,
    LANGUAGE,
    CONTACT_US,
    DELETE_USER,
    LEGAL,
    IMPRINT,
    SETTINGS,
    PRIVACY,
    DISCLAIMER,
    FACTORY_RESET,
    OTP,
    OTP_WITH_DATA
}
