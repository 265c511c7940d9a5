package com.selrira.midapp.ast.api.enums;

/**
 * Has no numeric keys, so declaration order is the only ordering. Reordering the constants changes
 * their ordinal values.
 */
public enum AstMacroState {
    /** Public keystore plugin not initialized (or deactivated -> uninitialized). */
    UNINITIALIZED,

    /** Public keystore plugin initialized in expert mode, activation in progress. */
    ACTIVATION,

    /** Public keystore plugin activated, but not authenticated. */
    LOGIN,

    /**
     * Public keystore plugin activated and authenticated (login in expert mode, logged in in
     * simple mode).
     */
    LOGGED_IN
}
