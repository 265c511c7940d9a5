package com.selrira.consors;

import android.app.Application;

import d.app.core.di.AppModules;
import org.koin.android.ext.koin.KoinExtKt;

import org.koin.android.logger.AndroidLogger;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.KoinContextHandler;

public final class ConsorsSecurePlusApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        // register the global Koin context and start it with the Android context and the app modules
        GlobalContext globalContext = new GlobalContext();
        KoinContextHandler.INSTANCE.register(globalContext);
        final KoinApplication app = KoinApplication.Companion.init();
        org.koin.core.context.KoinContext currentContext = globalContext;
        // Startup stops here if no context was found, before any logger or module is set up on
        // app.
        if (currentContext == null) {
            throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ");
        }
        ((GlobalContext) currentContext).setup(app);
        // Koin 2.1.6 times the module loading at INFO through a kotlin.time class that today's stdlib
        // holds as an interface (IncompatibleClassChangeError): it logs errors only.
        org.koin.core.logger.Level level = org.koin.core.logger.Level.ERROR;
        app.getKoin().set_logger(new AndroidLogger(level));
        // The startup message is written only when the logger created above accepts INFO.
        KoinExtKt.androidContext(app, this);
        // Modules are added before app.createEagerInstances() is called.
        app.modules(AppModules.modules);
        app.createEagerInstances();
        timber.log.Timber.plant(new timber.log.Timber.DebugTree());
    }
}
