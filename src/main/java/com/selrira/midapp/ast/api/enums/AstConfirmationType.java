package com.selrira.midapp.ast.api.enums;

/**
 * API CONSTANT
 *
 * All possible confirmation types which can be call by the library
 */
public enum AstConfirmationType {
    /**
     * Request was not a transaction signing request.
     *
     * @deprecated Deprecated.
     */
    @Deprecated NO_CONFIRMATION(0),

    /** Request was a transaction signing request on an MIdentity/mobile phone. */
    CONFIRMATION_REQUIRED(1),

    /** Request was a transaction signing request on an MIdentity AIR. */
    SPLIT_CONFIRMATION(2),

    /** Request was a transaction signing request on an MIdentity mini. */
    HARDWARE_CONFIRMATION(3);

    public int key;

    AstConfirmationType(int key) {
        this.key = key;
    }

    /**
     * Key 0 still resolves to the deprecated NO_CONFIRMATION, so decoded codes can return it.
     * Codes outside 0 to 3 return null.
     */
    public static AstConfirmationType find(int key) {
        for (AstConfirmationType type : values()) {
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
