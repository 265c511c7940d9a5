package com.selrira.midapp.ast.api.enums;

/**
 * API CONSTANT
 *
 * All possible status which can be get by the library
 */
public enum AstPinReason {
    /**
     * Request PIN of the transport PIN.
     *
     * @deprecated Deprecated.
     */
    @Deprecated
    TRANSPORT_PIN(0),

    /**
     * Request PIN of the transport PIN. The transport PIN is requested for each single transaction.
     */
    TRANSACTION(1),

    /**
     * Request the PIN again, because the previous PIN was wrong.
     *
     * @deprecated Deprecated.
     */
    @Deprecated
    PREVIOUS_PIN_WRONG(2);

    public int key;

    AstPinReason(int key) {
        this.key = key;
    }

    /**
     * The deprecated TRANSPORT_PIN and PREVIOUS_PIN_WRONG still resolve for keys 0 and 2. Only
     * TRANSACTION at key 1 is not deprecated, and other keys return null.
     */
    public static AstPinReason find(int key) {
        for (AstPinReason type : values()) {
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
