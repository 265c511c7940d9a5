package com.selrira.midapp.ast.api.enums;

/**
* API CONSTANT
*
* All possible message type which can be pass to confirmation dialog.
*/
public enum AstMessageType {
    INFO(0),
    WARNING(1),
    ERROR(2);

    public int key;

    AstMessageType(int key) {
        this.key = key;
    }

    /**
     * Returns null for keys outside 0 to 2, so an unknown code does not default to INFO.
     */
    public static AstMessageType find(int key) {
        for (AstMessageType type : values()) {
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
