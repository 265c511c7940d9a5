package com.selrira.midapp.ast.api.enums;

/**
 * All possible keymode which can be get by the library
 *
 */
public enum AstKeyMode {
    LOCAL(0),
    SERVER(1);

    public int key;

    AstKeyMode(int key) {
        this.key = key;
    }

    /**
     * Returns LOCAL for 0 and SERVER for 1. Any other key yields null.
     */
    public static AstKeyMode find(int key) {
        for (AstKeyMode type : values()) {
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
