package com.selrira.midapp.ast.sdk.sdkapi;

import android.content.Context;

/**
 * Holds the application context the SDK was created with.
 */
public enum ContextProvider {
    INSTANCE;

    public Context context;

    public final Context getContext() {
        return context;
    }
}
