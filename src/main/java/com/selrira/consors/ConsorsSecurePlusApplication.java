package com.selrira.consors;

import android.app.Application;

import d.app.core.di.AppModules;
import d.e.a.b.c.l.r_2;

import s.a.a.a.a.d_2;
import s.a.c.b;
import s.a.c.d.a_2;
import s.a.c.d.c;

public final class ConsorsSecurePlusApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        // register the global Koin context and start it with the Android context and the app modules
        a_2 globalContext = new a_2();
        c.b.a(globalContext);
        final b app = b.b_3.a();
        s.a.c.d.b currentContext = c.a;
        // Startup stops here if no context was found, before any logger or module is set up on
        // app.
        if (currentContext == null) {
            throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ");
        }
        ((a_2) currentContext).a(app);
        s.a.c.h.b level = s.a.c.h.b.INFO;
        app.b().b = new s.a.a.b.b(level);
        // The startup message is written only when the logger created above accepts INFO.
        if (app.b().b.a(s.a.c.h.b.INFO)) {
            app.b().b.c("[init] declare Android Context");
        }
        app.b().a(r_2.f(i.b.v.b.a(false, false, new s.a.a.a.a.b(this), 3)));
        app.b().a(r_2.f(i.b.v.b.a(false, false, new d_2(this), 3)));
        // Modules are added before app.a() is called.
        app.a(AppModules.modules);
        app.a();
        u.a.a_2.a(new u.a.a_2.b());
    }
}
