/*
 * Creates an AstSdk through AstSdkHolder and gives it a listener made with a dynamic proxy. The
 * proxy answers configuration lookups from the config map, appends every other callback to calls
 * as "name [args]", keeps each callback's last arguments, and runs a hook registered under the
 * callback's name. The constructor writes a settings file, publishes its path in a system
 * property, fills config and then creates the SDK. Config is read at lookup time, so a test may
 * change it between construction and init. Hooks let a test answer a callback by issuing the next
 * SDK command from inside it, as activated does for login.
 */
package app.sdk.selrira;

import org.robolectric.RuntimeEnvironment;

import com.selrira.midapp.ast.api.AstOfflineFunctionsListener;
import com.selrira.midapp.ast.api.AstSdk;
import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.messaging.AstMessaging;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** An SDK made through AstSdkHolder, with a listener that records every callback as "name [args]". */
public class SdkHarness {
    public static final AstDeviceType VD = AstDeviceType.VIRTUALDEVICE;

    /**
     * Copy-on-write, so callbacks appended from another thread don't disturb last while it walks
     * the list by index.
     */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Holds only the newest argument array per callback name; each call overwrites it.
     */
    final Map<String, Object[]> lastArgs = Collections.synchronizedMap(new HashMap<>());
    final Map<String, Consumer<Object[]>> hooks = new HashMap<>();
    public final Map<AstConfigParameter, Object> config = new HashMap<>();
    /** The settings file the stand-in server reads. */
    public final File settings;
    public AstSdk sdk;

    public SdkHarness(String... lines) {
        try {
            // A fresh temporary file per harness, removed when the JVM exits.
            settings = File.createTempFile("sdk-settings", ".properties");
            settings.deleteOnExit();
            try (FileWriter w = new FileWriter(settings)) {
                // Three fixed entries come first; the constructor's extra lines are appended after
                // them, one per line.
                w.write("activation.alice=ACT-CODE-1\ntransaction.alice=Pay 10 EUR to Bob\nssms.node=https://node1.example\n");
                for (String line : lines) {
                    w.write(line + "\n");
                }
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        // The property is JVM-wide, so a harness created later in the same test points it at its
        // own file.
        System.setProperty("sdk.standin.settings", settings.getPath());
        config.put(AstConfigParameter.ALLOWED_HOST_DEVICES, ".*");
        config.put(AstConfigParameter.CERTIFICATE_POLICY, "software");
        config.put(AstConfigParameter.CONNECTION_RETRY_COUNTER, 3);
        config.put(AstConfigParameter.CONNECTION_RETRY_INTERVAL, 5);
        config.put(AstConfigParameter.SERVER_BUSY_TIMEOUT, 30);
        config.put(AstConfigParameter.USE_DEVICE_NAME_HARDWARE, false);
        config.put(AstConfigParameter.USE_DEVICE_NAME_SOFTWARE, false);
        config.put(AstConfigParameter.ALLOW_OFFLINE_PIN_VERIFICATION, true);
        // The SDK is created last, so every config entry is in place before the first lookup.
        sdk = AstSdkHolder.getOrCreateSdk(RuntimeEnvironment.getApplication(), recorder(AstSdkListener.class));
    }

    public <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Config lookups return the map value, or null if the key was removed, and are not
            // recorded.
            if (method.getName().equals("getAppConfigParameter")) {
                return config.get(args[0]);
            }
            if (method.getDeclaringClass() == Object.class) {
                // Object methods are answered locally: equals by identity, hashCode 0, toString
                // "recorder". They never appear in calls.
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "recorder";
            }
            // Arrays.toString renders a null argument array as "null", so a callback without
            // arguments is logged as "name null".
            calls.add(method.getName() + " " + Arrays.toString(args));
            lastArgs.put(method.getName(), args);
            // The hook runs after the call is recorded, so the callbacks it triggers appear later
            // in calls.
            Consumer<Object[]> hook = hooks.get(method.getName());
            if (hook != null) {
                hook.accept(args);
            }
            return null;
        }));
    }

    public SdkHarness init() {
        sdk.init("en", new byte[]{'1', '2', 0, 0, 0, 7}, "Two-factor");
        return this;
    }

    /** Activates alice with PIN 1234 and logs her in when asked to. */
    SdkHarness activated() {
        // The hook lives only while activation runs, so the login it issues uses the PIN just
        // given. Later logins are not answered automatically.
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

    public String last(String name) {
        // Walks backwards to find the newest entry. Matching name plus a space keeps "onLogin"
        // from matching "onLoginEnd [...]". Returns null if no call matched.
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).startsWith(name + " ")) {
                return calls.get(i);
            }
        }
        return null;
    }

    /** Argument index of the last call of name, as bytes. */
    public byte[] bytes(String name, int index) {
        // Throws NullPointerException if no call of that name was recorded.
        return (byte[]) lastArgs.get(name)[index];
    }

    /** Creates the messaging identity through the SDK; returns its certificate. */
    public byte[] identity(AstMessaging messaging) {
        // Reads argument 1 of the newest onGetCertificatesEnd, so it expects that callback to have
        // arrived before doGetCertificates returns.
        messaging.doCreateIdentity();
        messaging.doGetCertificates();
        return bytes("onGetCertificatesEnd", 1);
    }

    public static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
