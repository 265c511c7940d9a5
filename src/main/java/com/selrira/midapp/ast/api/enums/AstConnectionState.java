package com.selrira.midapp.ast.api.enums;

/**
 * API CONSTANT
 *
 * All possible connection which can call by the library that device send to the server
 */
public enum AstConnectionState {
    /**
     * The keys are not contiguous: 1, 3 and 6 to 16 are unused, and find returns null for them.
     */
    CONNECTED(0),
    DISCONNECTED(2),
    CONNECTION_LOST(4),
    RECONNECTED(5),
    REACHABLE(17),
    NOT_REACHABLE(18);

    public int key;

    AstConnectionState(int key) {
        this.key = key;
    }

    public static AstConnectionState find(int key) {
        for (AstConnectionState type : values()) {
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
