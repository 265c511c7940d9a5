package d.a.a.di;

import app.viewmodel.OtpViewModel;

import p.u.b.p_2;
import p.u.c.h;
import p.u.c.i_2;

public final class TripleStringDefinition extends i_2 implements p_2 {
    public static final TripleStringDefinition INSTANCE = new TripleStringDefinition();

    public TripleStringDefinition() {
        super(2);
    }

    @Override
    public Object a(Object receiver, Object params) {
        if (receiver == null) {
            h.a("$receiver");
            throw null;
        } else if (params != null) {
            s.a.c.j.a_2 parameters = (s.a.c.j.a_2) params;
            // All three values must be String or null; any other type throws ClassCastException
            // before OtpViewModel is constructed.
            return new OtpViewModel((String) parameters.a(), (String) parameters.b(), (String) parameters.c());
        } else {
            h.a("<name for destructuring parameter 0>");
            throw null;
        }
    }
}
