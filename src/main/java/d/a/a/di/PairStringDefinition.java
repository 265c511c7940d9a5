package d.a.a.di;

import app.viewmodel.OtpViewModel2;

import p.u.b.p_2;
import p.u.c.h;
import p.u.c.i_2;

public final class PairStringDefinition extends i_2 implements p_2 {
    public static final PairStringDefinition INSTANCE = new PairStringDefinition();

    public PairStringDefinition() {
        super(2);
    }

    @Override
    public Object a(Object receiver, Object params) {
        if (receiver == null) {
            h.a("$receiver");
            throw null;
        } else if (params != null) {
            s.a.c.j.a_2 parameters = (s.a.c.j.a_2) params;
            // Only two values are read; both must be String or null, otherwise ClassCastException
            // stops construction.
            return new OtpViewModel2((String) parameters.a(), (String) parameters.b());
        } else {
            h.a("<name for destructuring parameter 0>");
            throw null;
        }
    }
}
