package app.activation;

import app.sdk.selrira.AstSdkHolder;

import com.selrira.midapp.ast.api.AstSdk;
import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.api.messaging.AstMessaging;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An SDK initialized through AstSdkHolder; its listeners record each callback as "name [args]". */
final class SdkRecorder {
    final List<String> calls = new ArrayList<>();
    final Map<String, Object[]> args = new HashMap<>();
    final Map<AstConfigParameter, Object> config = new HashMap<>();
    final AstSdk sdk;

    SdkRecorder() {
        config.put(AstConfigParameter.ALLOWED_HOST_DEVICES, ".*");
        config.put(AstConfigParameter.CERTIFICATE_POLICY, "software");
        config.put(AstConfigParameter.CONNECTION_RETRY_COUNTER, 3);
        config.put(AstConfigParameter.CONNECTION_RETRY_INTERVAL, 5);
        config.put(AstConfigParameter.SERVER_BUSY_TIMEOUT, 30);
        config.put(AstConfigParameter.USE_DEVICE_NAME_HARDWARE, false);
        config.put(AstConfigParameter.USE_DEVICE_NAME_SOFTWARE, false);
        config.put(AstConfigParameter.ALLOW_OFFLINE_PIN_VERIFICATION, true);
        sdk = AstSdkHolder.getOrCreateSdk(RuntimeEnvironment.getApplication(), listener(AstSdkListener.class));
        sdk.init("en", new byte[]{'1', '0', 0, 0, 0, 1}, "Two-factor");
    }

    <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            if (method.getName().equals("getAppConfigParameter")) {
                return config.get(a[0]);
            }
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == a[0] : method.getName().equals("hashCode") ? 0 : "recorder";
            }
            calls.add(method.getName() + " " + Arrays.toString(a));
            args.put(method.getName(), a);
            return null;
        }));
    }

    String last(String name) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).startsWith(name + " ")) {
                return calls.get(i);
            }
        }
        return null;
    }

    byte[] bytes(String name, int index) {
        return (byte[]) args.get(name)[index];
    }

    /** Creates the messaging identity through the SDK; returns its certificate. */
    byte[] identity(AstMessaging messaging) {
        messaging.doCreateIdentity();
        messaging.doGetCertificates();
        return bytes("onGetCertificatesEnd", 1);
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
