/*
 * Reports whether a requested information item was available, as key 0 or 1; find converts a key
 * back and returns null for any other value.
 */
package com.selrira.midapp.ast.api.enums;

/**
 * All possible status which can be get by the library
 */
public enum AstInformationResultStatus {

    NO_ERROR(0),
    NOT_AVAILABLE(1);

    public int key;

    AstInformationResultStatus(int key) {
        this.key = key;
    }

    public static AstInformationResultStatus find(int key) {
        for (AstInformationResultStatus type : values()) {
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
