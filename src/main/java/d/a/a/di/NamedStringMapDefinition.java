package d.a.a.di;

import app.viewmodel.OtpWithDataViewModel;

import p.u.b.p_2;
import p.u.c.h;
import p.u.c.i_2;

import java.util.HashMap;

public final class NamedStringMapDefinition extends i_2 implements p_2 {
    public static final NamedStringMapDefinition INSTANCE = new NamedStringMapDefinition();

    public NamedStringMapDefinition() {
        super(2);
    }

    @Override
    public Object a(Object receiver, Object params) {
        if (receiver == null) {
            h.a("$receiver");
            throw null;
        } else if (params != null) {
            s.a.c.j.a_2 parameters = (s.a.c.j.a_2) params;
            // Same argument shape as StringMapDefinition: String, HashMap, String. A null in any
            // slot passes through; a wrong type throws ClassCastException.
            return new OtpWithDataViewModel((String) parameters.a(), (HashMap) parameters.b(), (String) parameters.c());
        } else {
            h.a("<name for destructuring parameter 0>");
            throw null;
        }
    }
}
