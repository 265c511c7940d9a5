package com.selrira.midapp.ast.api.enums;

/**
 * API CONSTANT
 *
 * All possible device types which can be call by the library
 */
public enum AstDeviceType {
    MIDENTITY(0),
    VIRTUALDEVICE(1);

    public int key;

    AstDeviceType(int key) {
        this.key = key;
    }

    /**
     * Returns null for keys other than 0 and 1, and isHardware would then treat that null as
     * hardware.
     */
    public static AstDeviceType find(int key) {
        for (AstDeviceType type : values()) {
            if (type.getKey() == key) {
                return type;
            }
        }
        return null;
    }

    /**
     * Checks whether a given device is a hardware device (and not a software
     * device).
     *
     * @param deviceType
     *            The type of the device.
     * @return <code>true</code> unless the given device type describes a software
     *         device (<code>VIRTUALDEVICE</code>), <code>false</code> otherwise.
     */
    public static boolean isHardware(AstDeviceType deviceType) {
        // Anything other than VIRTUALDEVICE counts as hardware, including null, so a missing
        // device type reports true.
        return (deviceType != VIRTUALDEVICE);
    }

    public final int getKey() {
        return key;
    }
}
