/*
 * Maps activation modes to integer keys, and find turns a key back into its constant.
 */
package com.selrira.midapp.ast.api.enums;

public enum AstActivationType {
    MANUAL(0),
    QR_CODE(1);

    public int key;

    AstActivationType(int key) {
        this.key = key;
    }

    public static AstActivationType find(int key) {
        for (AstActivationType type : values()) {
            if (type.getKey() == key) {
                return type;
            }
        }
        // Any key other than 0 or 1 yields null.
        return null;
    }

    public final int getKey() {
        return key;
    }
}
