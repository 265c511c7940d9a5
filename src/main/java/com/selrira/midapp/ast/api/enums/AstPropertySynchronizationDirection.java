/*
 * Records which side a property is synchronized from, with the SDK as key 0 and the SSMS as key 1.
 */
package com.selrira.midapp.ast.api.enums;

/**
 * This parameter cannot be changed with <code>AstKSProperty.setRequirements()</code>.
 */
public enum AstPropertySynchronizationDirection {

    FROM_SDK(0),
    FROM_SSMS(1);

    public int key;

    AstPropertySynchronizationDirection(int key) {
        this.key = key;
    }

    public static AstPropertySynchronizationDirection find(int key) {
        for (AstPropertySynchronizationDirection type : values()) {
            if (type.getKey() == key) {
                return type;
            }
        }
        // Any other key, for example 2, falls through the loop and returns null.
        return null;
    }

    public final int getKey() {
        return key;
    }
}
