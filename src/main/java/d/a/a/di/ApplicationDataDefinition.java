package d.a.a.di;

import android.app.Application;

import app.viewmodel.FlickerChallengeViewModel;

import p.u.b.p_2;
import p.u.c.h;
import p.u.c.i_2;
import p.u.c.o_2;

import java.util.HashMap;

/**
 * Builds a FlickerChallengeViewModel from four values in params plus an Application looked up in
 * the receiver scope.
 */
public final class ApplicationDataDefinition extends i_2 implements p_2 {
    public static final ApplicationDataDefinition INSTANCE = new ApplicationDataDefinition();

    public ApplicationDataDefinition() {
        super(2);
    }

    @Override
    public Object a(Object receiver, Object params) {
        s.a.c.m.a_2 scope = (s.a.c.m.a_2) receiver;
        s.a.c.j.a_2 parameters = (s.a.c.j.a_2) params;
        if (scope == null) {
            h.a("$receiver");
            // throw null raises NullPointerException, so a null receiver never reaches the lookups
            // below.
            throw null;
        } else if (parameters != null) {
            // Any Number is narrowed by intValue(): a Long 4294967297 keeps only its low 32 bits
            // and becomes 1.
            int number = ((Number) parameters.a()).intValue();
            HashMap map = (HashMap) parameters.b();
            String first = (String) parameters.c();
            String second = (String) parameters.d();
            Application application = (Application) scope.a(o_2.a(Application.class), null, null);
            return new FlickerChallengeViewModel(application, number, map, first, second);
        } else {
            h.a("<name for destructuring parameter 0>");
            throw null;
        }
    }
}
