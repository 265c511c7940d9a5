/*
 * Names the value types a property may hold, with INVALID at key -1 and the real types at keys 0
 * to 4.
 */
package com.selrira.midapp.ast.api.enums;

/**
 * This parameter can be overwritten with <code>AstKSProperty.setRequirements()</code>.
 */
public enum AstPropertyType {
    INVALID(-1),
    OCTETSTRING(0),
    INTEGER(1),
    BOOLEAN(2),
    UTF8STRING(3),
    DATE(4);

    public int key;

    AstPropertyType(int key) {
        this.key = key;
    }

    /**
     * Looking up -1 yields INVALID, whereas a key such as 5 matches nothing and yields null.
     */
    public static AstPropertyType findPropertyType(int key) {
        for (AstPropertyType type : values()) {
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
