/*
 * Two-constant initialization flag; isAnyOf checks this constant against each argument by identity
 * and returns false when given no arguments.
 */
package com.selrira.midapp.ast.sdk.sdkapi;

public enum InitializationState {
    INITIALIZED,
    UNINITIALIZED;

    private InitializationState() {
    }

    // Every given state is compared.
    public final boolean isAnyOf(InitializationState... initializationStates) {
        for (int i = 0; i < initializationStates.length; ++i) {
            if (this == initializationStates[i]) {
                return true;
            }
        }

        return false;
    }
}
