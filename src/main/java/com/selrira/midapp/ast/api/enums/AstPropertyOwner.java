package com.selrira.midapp.ast.api.enums;

/**
 * The property can be tied to any devices activated for the user.
 * This information is used by the SSMS.
 *
 * This parameter cannot be changed with <code>AstKSProperty.setRequirements()</code>.
 */
public enum AstPropertyOwner {
    OWNER_DEVICE(0),
    OWNER_USER(1),
    OWNER_GROUP(2);

    public int key;

    AstPropertyOwner(int key) {
        this.key = key;
    }

    public final int getKey() {
        return key;
    }

    /**
     * Named findPropertyOwner rather than find. Returns null for keys other than 0, 1 and 2.
     */
    public static AstPropertyOwner findPropertyOwner(int key) {
        for (AstPropertyOwner type : values()) {
            if (type.getKey() == key) {
                return type;
            }
        }
        return null;
    }
}
