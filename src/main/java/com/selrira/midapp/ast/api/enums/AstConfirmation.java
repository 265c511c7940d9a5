/*
 * Encodes the user's dialog choice as an integer key, which find converts back.
 */
package com.selrira.midapp.ast.api.enums;

/**
* API CONSTANT
*
* User choices at confirm dialog.
*/
public enum AstConfirmation {

    OK(0),
    CANCEL(1),
    TIMEOUT(2);

    public int key;

    AstConfirmation(int key) {
        this.key = key;
    }

    public static AstConfirmation find(int key) {
        for (AstConfirmation type : values()) {
            if (type.getKey() == key) {
                return type;
            }
        }
        // A key outside 0 to 2 returns null rather than throwing, so callers must check the
        // result.
        return null;
    }

    public final int getKey() {
        return key;
    }
}
