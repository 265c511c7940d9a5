/*
 * Distinguishes a client update (key 0) from a firmware update (key 1); find maps a key back and
 * returns null for any other value.
 */
package com.selrira.midapp.ast.api.enums;

public enum AstUpdateType {

    CLIENT(0),
    FIRMWARE(1);

    public int key;

    AstUpdateType(int key) {
        this.key = key;
    }

    public static AstUpdateType find(int key) {
        for (AstUpdateType type : values()) {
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
