package d.a.a.di;

import app.viewmodel.FlickerViewModel;

import p.u.b.p_2;
import p.u.c.h;
import p.u.c.i_2;

import java.util.HashMap;

public final class FlaggedMapDefinition extends i_2 implements p_2 {
    public static final FlaggedMapDefinition INSTANCE = new FlaggedMapDefinition();

    public FlaggedMapDefinition() {
        super(2);
    }

    @Override
    public Object a(Object receiver, Object params) {
        if (receiver == null) {
            h.a("$receiver");
            throw null;
        } else if (params != null) {
            s.a.c.j.a_2 parameters = (s.a.c.j.a_2) params;
            // Both Boolean values are unboxed, so a null in either slot throws
            // NullPointerException before construction; the map and strings pass through even when
            // null.
            return new FlickerViewModel(((Boolean) parameters.a()).booleanValue(), (HashMap) parameters.b(), (String) parameters.c(), (String) parameters.d(), ((Boolean) parameters.a(4)).booleanValue());
        } else {
            h.a("<name for destructuring parameter 0>");
            throw null;
        }
    }
}
