package app.ui.state;

import fingerprint.crypto.data.AuthState;

/**
 * Turns ordinals of AuthState into switch labels 1 to 3. Any other constant keeps 0 and matches no
 * case.
 */
public final class AuthStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[AuthState.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[AuthState.FAILED.ordinal()] = 1;
        $EnumSwitchMapping$0[AuthState.HELP.ordinal()] = 2;
        $EnumSwitchMapping$0[AuthState.AUTHENTICATED.ordinal()] = 3;
        // The second table holds exactly the same mapping as the first.
        $EnumSwitchMapping$1 = new int[AuthState.values().length];
        $EnumSwitchMapping$1[AuthState.FAILED.ordinal()] = 1;
        $EnumSwitchMapping$1[AuthState.HELP.ordinal()] = 2;
        $EnumSwitchMapping$1[AuthState.AUTHENTICATED.ordinal()] = 3;
    }
}
