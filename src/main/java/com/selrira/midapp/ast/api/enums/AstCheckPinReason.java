/*
 * Pairs each PIN-check outcome with an integer key from 0 to 4, and find scans values() linearly
 * to turn a key back into its constant.
 */
package com.selrira.midapp.ast.api.enums;

public enum AstCheckPinReason {

    SC_BLOCKED(0),
    SC_INVALID(1),
    SC_NEED_PIN(2),
    SC_NEED_PUK_PIN(3),
    SC_OK(4);

    public int key;

    AstCheckPinReason(int key) {
        this.key = key;
    }

    public static AstCheckPinReason find(int key) {
        for (AstCheckPinReason type : values()) {
            if (type.getKey() == key) {
                return type;
            }
        }
        // Unknown keys, such as 5 or -1, return null.
        return null;
    }

    public final int getKey() {
        return key;
    }
}
