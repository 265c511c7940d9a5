/*
 * Numbers the kinds of information the library can report with keys 0 to 14 in declaration order,
 * and find maps a key back to its constant by a linear scan over values().
 */
package com.selrira.midapp.ast.api.enums;

/**
 * API CONSTANT
 *
 * All possible information which can by the library
 */
public enum AstInformationKey {

    LOCAL_KS_DEVICE_NAME(0),
    DEVICE_SERIAL_NUMBER(1),
    SERVER_SUPPORTS_PROPERTIES(2),
    FOCUS_CHANGED(3),
    DEVICE_HARDWARE_VERSION(4),
    UNSUPPORTED_HOST_DEVICE(5),
    DEVICE_ID(6),
    /**
     * Deprecated constants still resolve through find, since their keys 7 to 9 remain in the
     * table.
     */
    @Deprecated
    DEVICE_FIRMWARE_VERSION(7),
    @Deprecated
    DEVICE_BLUETOOTH_VERSION(8),
    @Deprecated
    DEVICE_PRODUCT_ID(9),
    SDK_VERSION(10),
    TENANT_ID(11),
    DEVICE_INFORMATION(12),
    OFFLINE_KEYSTORE_PASSWORD_RESET_NECESSARY(13),
    MASS_ACTIVATION_NECESSARY(14);

    public int key;

    AstInformationKey(int key) {
        this.key = key;
    }

    public static AstInformationKey find(int key) {
        for (AstInformationKey type : values()) {
            if (type.getKey() == key) {
                return type;
            }
        }
        // Returns null for any key outside 0 to 14.
        return null;
    }

    public final int getKey() {
        return key;
    }
}
