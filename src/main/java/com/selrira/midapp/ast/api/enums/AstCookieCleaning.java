/*
 * Gives the two cookie-cleaning choices the integer keys 1 and 2, read through getKey.
 */
package com.selrira.midapp.ast.api.enums;

public enum AstCookieCleaning {
    WITH_COOKIE_CLEANING(1),
    WITHOUT_COOKIE_CLEANING(2);

    public int key;

    AstCookieCleaning(int key) {
        this.key = key;
    }

    public final int getKey() {
        return key;
    }
}
