package d.a.a.di;

import app.login.UserRepository;
import app.viewmodel.UserDetailsViewModel;

import p.u.b.p_2;
import p.u.c.h;
import p.u.c.i_2;
import p.u.c.o_2;

public final class StringHandlerDefinition extends i_2 implements p_2 {
    public static final StringHandlerDefinition INSTANCE = new StringHandlerDefinition();

    public StringHandlerDefinition() {
        super(2);
    }

    @Override
    public Object a(Object receiver, Object params) {
        s.a.c.m.a_2 scope = (s.a.c.m.a_2) receiver;
        s.a.c.j.a_2 parameters = (s.a.c.j.a_2) params;
        if (scope == null) {
            h.a("$receiver");
            throw null;
        }
        if (parameters != null) {
            String text = (String) parameters.a();
            // UserRepository is resolved from the scope after the String cast, so a wrong-typed
            // params value fails before any lookup happens.
            UserRepository userRepository = (UserRepository) scope.a(o_2.a(UserRepository.class), null, null);
            return new UserDetailsViewModel(text, userRepository);
        }
        h.a("<name for destructuring parameter 0>");
        throw null;
    }
}
