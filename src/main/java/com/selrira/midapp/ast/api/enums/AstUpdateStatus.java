package com.selrira.midapp.ast.api.enums;

/**
 * API CONSTANT
 *
 * All possible status which can be get by the library
 */
public enum AstUpdateStatus {

    OK(0),

    /** User cancel install. */
    CANCELLED(1),

    INVALID_PARAMETER(2),
    INVALID_STATE(3),
    @Deprecated
    DOWNLOAD_ERROR(4),
    @Deprecated
    INTERNAL_ERROR(5),
    INVALID_DEVICE(6),
    @Deprecated
    UPDATE_PERFORMED(7),
    INVALID_UPDATER(8);

    public int key;

    AstUpdateStatus(int key) {
        this.key = key;
    }

    /**
     * Deprecated constants at keys 4, 5 and 7 still resolve. Only keys outside 0 to 8 return null.
     */
    public static AstUpdateStatus find(int key) {
        for (AstUpdateStatus type : values()) {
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
