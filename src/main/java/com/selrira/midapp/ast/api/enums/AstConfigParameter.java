package com.selrira.midapp.ast.api.enums;

/**
 * API CONSTANT
 *
 * All possible config parameter which can be call by the library
 */
public enum AstConfigParameter {

    WHITELIST("whitelist", 0),
    CONFIG_BUNDLE("configBundle", 1),
    USER_CREDENTIALS_PATH("userCredentialsPath", 2),
    CERTIFICATE_POLICY("certificatePolicy", 3),
    SERVER_BUSY_TIMEOUT("serverBusyTimeout", 4),
    CONNECTION_RETRY_COUNTER("connectionRetryCounter", 5),
    CONNECTION_RETRY_INTERVAL("connectionRetryInterval", 6),
    WEB_VIEW_ERROR_PAGE("webViewErrorPage", 7),
    USE_DEVICE_NAME_SOFTWARE("useDeviceNameSoftware", 8),
    USE_DEVICE_NAME_HARDWARE("useDeviceNameHardware", 9),
    WEB_VIEW_BASIC_AUTH("WebViewBasicAuth", 10),
    BROWSER_ERROR_CODES("BrowserErrorCodes", 11),

    /**
     * Set this parameter to "de" or "en" depending on which local error page you want to load.
     */
    LANGUAGE("Languange", 12),

    /**
     * Set this parameter to "true" or "false" depending on if you wish to allow
     * unsecured endpoints e.g. other virtual devices to u2f connect with a device
     */
    ALLOWED_HOST_DEVICES("allowedHostDevicesAndroid", 13),

    ALLOW_OFFLINE_PIN_VERIFICATION("AllowOfflinePinVerification",14),

    BLUETOOTH_DISABLE_TIMEOUT("BluetoothDisableTimeout",15);

    /**
     * Each constant carries both a string name and a numeric id, and either one can be used for
     * lookup.
     */
    AstConfigParameter(String key, int keyId) {
        this.key = key;
        this.keyId = keyId;
    }

    public String key;
    public int keyId;

    /**
     * Matches the string key exactly and case-sensitively with equals, so the spelling and
     * capitals must match the declared name. A null key never matches and yields null.
     */
    public static AstConfigParameter find(String key) {
        for (AstConfigParameter type : values()) {
            if (type.getKey().equals(key)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Looks up by the numeric keyId, which runs from 0 to 15 in declaration order. Unknown ids
     * return null.
     */
    public static AstConfigParameter findById(int keyId) {
        for (AstConfigParameter type : values()) {
            if (type.keyId == keyId) {
                return type;
            }
        }
        return null;
    }


    public final String getKey() {
        return key;
    }

}
