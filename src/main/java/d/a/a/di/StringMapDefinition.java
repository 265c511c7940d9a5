package d.a.a.di;

import app.viewmodel.OtpViewModel3;

import p.u.b.p_2;
import p.u.c.h;
import p.u.c.i_2;

import java.util.HashMap;

public final class StringMapDefinition extends i_2 implements p_2 {
    public static final StringMapDefinition INSTANCE = new StringMapDefinition();

    public StringMapDefinition() {
        super(2);
    }

    @Override
    public Object a(Object receiver, Object params) {
        if (receiver == null) {
            h.a("$receiver");
            throw null;
        } else if (params != null) {
            s.a.c.j.a_2 parameters = (s.a.c.j.a_2) params;
            // Casting null succeeds in Java, so null strings or a null map reach OtpViewModel3
            // unchanged; a wrong type throws ClassCastException instead.
            return new OtpViewModel3((String) parameters.a(), (HashMap) parameters.b(), (String) parameters.c());
        } else {
            h.a("<name for destructuring parameter 0>");
            throw null;
        }
    }
}
