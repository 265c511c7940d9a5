package app.ui.state;

/**
 * Turns ordinals of d.h.a.q.e into switch labels 1 to 3. Any other constant keeps 0 and matches no
 * case.
 */
public final class AuthStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[d.h.a.q.e.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[d.h.a.q.e.FAILED.ordinal()] = 1;
        $EnumSwitchMapping$0[d.h.a.q.e.HELP.ordinal()] = 2;
        $EnumSwitchMapping$0[d.h.a.q.e.AUTHENTICATED.ordinal()] = 3;
        // The second table holds exactly the same mapping as the first.
        $EnumSwitchMapping$1 = new int[d.h.a.q.e.values().length];
        $EnumSwitchMapping$1[d.h.a.q.e.FAILED.ordinal()] = 1;
        $EnumSwitchMapping$1[d.h.a.q.e.HELP.ordinal()] = 2;
        $EnumSwitchMapping$1[d.h.a.q.e.AUTHENTICATED.ordinal()] = 3;
    }
}
