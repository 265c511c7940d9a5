package app.sdk.selrira;

import org.robolectric.RuntimeEnvironment;

import com.selrira.midapp.ast.api.AstOfflineFunctionsListener;
import com.selrira.midapp.ast.api.AstSdk;
import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.api.enums.AstDeviceType;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** An SDK made through AstSdkHolder, with a listener that records every callback as "name [args]". */
class SdkHarness {
    static final AstDeviceType VD = AstDeviceType.VIRTUALDEVICE;

    final List<String> calls = new ArrayList<>();
    final Map<String, Consumer<Object[]>> hooks = new HashMap<>();
    final Map<AstConfigParameter, Object> config = new HashMap<>();
    AstSdk sdk;

    SdkHarness(String... settings) throws IOException {
        File file = File.createTempFile("sdk-settings", ".properties");
        file.deleteOnExit();
        try (FileWriter w = new FileWriter(file)) {
            w.write("activation.alice=ACT-CODE-1\ntransaction.alice=Pay 10 EUR to Bob\nssms.node=https://node1.example\n");
            for (String line : settings) {
                w.write(line + "\n");
            }
        }
        System.setProperty("sdk.standin.settings", file.getPath());
        config.put(AstConfigParameter.ALLOWED_HOST_DEVICES, ".*");
        config.put(AstConfigParameter.CERTIFICATE_POLICY, "software");
        config.put(AstConfigParameter.CONNECTION_RETRY_COUNTER, 3);
        config.put(AstConfigParameter.CONNECTION_RETRY_INTERVAL, 5);
        config.put(AstConfigParameter.SERVER_BUSY_TIMEOUT, 30);
        config.put(AstConfigParameter.USE_DEVICE_NAME_HARDWARE, false);
        config.put(AstConfigParameter.USE_DEVICE_NAME_SOFTWARE, false);
        config.put(AstConfigParameter.ALLOW_OFFLINE_PIN_VERIFICATION, true);
        sdk = AstSdkHolder.getOrCreateSdk(RuntimeEnvironment.getApplication(), recorder(AstSdkListener.class));
    }

    <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("getAppConfigParameter")) {
                return config.get(args[0]);
            }
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "recorder";
            }
            calls.add(method.getName() + " " + Arrays.deepToString(args));
            Consumer<Object[]> hook = hooks.get(method.getName());
            if (hook != null) {
                hook.accept(args);
            }
            return null;
        }));
    }

    SdkHarness init() {
        sdk.init("en", new byte[]{'1', '2', 0, 0, 0, 7}, "Two-factor");
        return this;
    }

    /** Activates alice with PIN 1234 and logs her in when asked to. */
    SdkHarness activated() {
        hooks.put("onLoginBegin", a -> sdk.doLogin(VD, "1234".toCharArray(), "alice"));
        sdk.doActivation(VD, "1234".toCharArray(), "alice", "ACT-CODE-1".toCharArray());
        hooks.remove("onLoginBegin");
        return this;
    }

    AstOfflineFunctionsListener offline() {
        return recorder(AstOfflineFunctionsListener.class);
    }

    boolean saw(String call) {
        return calls.contains(call);
    }

    String last(String name) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).startsWith(name + " ")) {
                return calls.get(i);
            }
        }
        return null;
    }
}
