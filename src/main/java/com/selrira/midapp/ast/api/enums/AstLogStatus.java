/*
 * Tags SDK log entries by severity with integer keys, where 0 is informational and 1 is an error;
 * find reverses the mapping and returns null for other keys.
 */
package com.selrira.midapp.ast.api.enums;

/**
 * API CONSTANTS
 *
 * Log status from SDK
 */
public enum AstLogStatus {
    LOG(0), // informational
    FATAL(1); // error

    public int key;

    AstLogStatus(int key) {
        this.key = key;
    }

    public static AstLogStatus find(int key) {
        for (AstLogStatus type : values()) {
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
