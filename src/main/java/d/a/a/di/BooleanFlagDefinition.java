package d.a.a.di;

import app.viewmodel.ChallengeViewModel;

import p.u.b.p_2;
import p.u.c.h;
import p.u.c.i_2;

public final class BooleanFlagDefinition extends i_2 implements p_2 {
    public static final BooleanFlagDefinition INSTANCE = new BooleanFlagDefinition();

    public BooleanFlagDefinition() {
        super(2);
    }

    @Override
    public Object a(Object receiver, Object params) {
        if (receiver == null) {
            h.a("$receiver");
            throw null;
        } else if (params != null) {
            // Unboxing throws NullPointerException for a null value, and the cast throws
            // ClassCastException for a non-Boolean.
            return new ChallengeViewModel(((Boolean) ((s.a.c.j.a_2) params).a()).booleanValue());
        } else {
            h.a("<name for destructuring parameter 0>");
            throw null;
        }
    }
}
