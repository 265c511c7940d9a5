package com.selrira.midapp.ast.api.enums;

/**
 * API CONSTANT
 *
 * All possible context types which can by the library
 */
public enum AstContextType {

    MIDENTITY_MINI(0),
    MIDENTITY_AIR(1),
    MIDENTITY_AIR_PLUS(2),
    VIRTUAL_DEVICE(3),
    /** Transaction signing request from the SSMS, dynamic context delivered by the SSMS*/
    SSMS(4),
    /** Internal requests from the SDK */
    SYSTEM(5),
    /**
     * Transaction signing request from the SDK, dynamic context delivered by the client
     */
    SDK(6);

    public int key;

    AstContextType(int key) {
        this.key = key;
    }

    /**
     * Keys 0 to 6 map one-to-one onto the constants. Any other value returns null rather than
     * throwing.
     */
    public static AstContextType find(int key) {
        for (AstContextType type : values()) {
            if (type.getKey() == key) {
                return type;
            }
        }
        return null;
    }

    public final int getKey() {
        return key;
    }
}
