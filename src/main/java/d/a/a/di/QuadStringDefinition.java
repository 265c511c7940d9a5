package d.a.a.di;

import app.viewmodel.AliasViewModel;

import p.u.b.p_2;
import p.u.c.h;
import p.u.c.i_2;

public final class QuadStringDefinition extends i_2 implements p_2 {
    public static final QuadStringDefinition INSTANCE = new QuadStringDefinition();

    public QuadStringDefinition() {
        super(2);
    }

    @Override
    public Object a(Object receiver, Object params) {
        if (receiver == null) {
            h.a("$receiver");
            throw null;
        } else if (params != null) {
            s.a.c.j.a_2 parameters = (s.a.c.j.a_2) params;
            // Four values are read, each cast to String; null passes through, any other type
            // throws ClassCastException.
            return new AliasViewModel((String) parameters.a(), (String) parameters.b(), (String) parameters.c(), (String) parameters.d());
        } else {
            h.a("<name for destructuring parameter 0>");
            throw null;
        }
    }
}
