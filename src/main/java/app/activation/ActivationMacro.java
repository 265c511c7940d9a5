/*
 * Supplies the SDK's anonymous activation by handing each request to an AnonymousActivationTask on
 * its own new thread, together with the SDK instance, logging listener and forwarding callback
 * held here.
 */
package app.activation;

import com.selrira.midapp.ast.api.AstSdk;
import com.selrira.midapp.ast.api.macro.AstMacroSdk;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationConfig;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationResult;
import com.selrira.midapp.ast.sdk.sdkapi.LoggingSdkListener;

/**
 * Runs the anonymous activation on a background thread.
 */
public final class ActivationMacro extends AstMacroSdk {
    public final AstSdk sdkInstance;
    public LoggingSdkListener sdkApi;
    /**
     * Set through setCallback and null until then; a task started before that call receives null.
     */
    public ForwardingUpdateListener callback;

    public ActivationMacro(final AstSdk sdkInstance, LoggingSdkListener sdkApi) {
        this.sdkApi = sdkApi;
        this.sdkInstance = sdkInstance;
    }

    public final void setCallback(ForwardingUpdateListener callback) {
        this.callback = callback;
    }

    public final void setSdkApi(LoggingSdkListener sdkApi) {
        this.sdkApi = sdkApi;
    }

    @Override
    public final void anonymousActivation(final AnonymousActivationConfig config,
												  final OnResultListener<AnonymousActivationResult> onResultListener) {
        // Each call starts a fresh thread and returns at once; the fields are read now, so later
        // setter calls do not reach a running task.
        final Thread t = new Thread(new AnonymousActivationTask( onResultListener, config, sdkInstance, sdkApi, callback));
        t.start();
    }

}
