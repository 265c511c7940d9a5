/*
 * Keeps one process-wide SDK instance behind a lock. The first call loads native libraries and
 * constructs the instance; later calls pass the context and a fresh LoggingSdkListener wrapper to
 * the existing instance's a methods. Each outcome is logged, and any Throwable is logged and then
 * rethrown wrapped in a RuntimeException.
 */
package app.sdk.selrira;

import android.content.Context;

import com.selrira.midapp.ast.api.AstSdk;
import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.sdk.sdkapi.e;
import com.selrira.midapp.ast.sdk.sdkapi.LoggingSdkListener;

public class AstSdkHolder {
    //hold only one instance of AstSdk in the process
    public static e sdkInstance;

    public static AstSdk getOrCreateSdk(Context context, AstSdkListener astSdkListener) {
        synchronized ("API") {
            try {
                if (sdkInstance == null) {
                    // Native libraries load before the first construction; later calls skip this
                    // because the instance already exists.
                    app.activation.JniHelper.loadNativeLibs(context);
                    app.activation.Logger.LOG.begin("API").appendCode(10738).endLine();
                    sdkInstance = new e(context, new LoggingSdkListener(astSdkListener));
                } else {
                    app.activation.Logger.LOG.begin("API").appendCode(10739).endLine();
                    sdkInstance.a(context, new LoggingSdkListener(astSdkListener));
                    sdkInstance.a(context);
                }
            } catch (Throwable e) {
                app.activation.Logger.LOG.begin("API").appendCode(10740).appendThrowable(e).endLine();
                throw new RuntimeException(e);
            }
            app.activation.Logger.LOG.begin("API").appendCode(10741).endLine();
            return sdkInstance;
        }

    }

}
