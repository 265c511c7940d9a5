package d.a.a.di;

import android.content.Context;

import com.selrira.consors.utils.FpUtil;

import p.u.b.p_2;
import p.u.c.h;
import p.u.c.i_2;
import p.u.c.o_2;

public final class FpUtilDefinition extends i_2 implements p_2 {
    public static final FpUtilDefinition INSTANCE = new FpUtilDefinition();

    public FpUtilDefinition() {
        super(2);
    }

    @Override
    public Object a(Object receiver, Object params) {
        s.a.c.m.a_2 scope = (s.a.c.m.a_2) receiver;
        if (scope == null) {
            h.a("$receiver");
            throw null;
        }
        if ((s.a.c.j.a_2) params != null) {
            // Context comes from the receiver scope, not from params; params only has to be
            // non-null to get past the check above.
            Context context = (Context) scope.a(o_2.a(Context.class), null, null);
            return new FpUtil(context);
        }
        h.a("it");
        throw null;
    }
}
