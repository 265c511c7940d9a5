/*
 * Runs the SDK's anonymous activation end to end under Robolectric against a local HTTPS server
 * that registers and deletes users. Each test gets a fresh SdkHarness and Endpoint in setUp. It
 * calls activate, which starts the macro and blocks on the one-slot results queue for up to 20
 * seconds. It then checks the result, the server's users and deleted lists, the harness settings
 * file and the recorded SDK callbacks. The server files each registration in that settings file as
 * activation.<userId> and removes the entry again on delete.
 */
package app.activation;

import static app.sdk.selrira.SdkHarness.VD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.sdk.selrira.AstSdkHolder;
import app.sdk.selrira.SdkHarness;

import com.selrira.midapp.ast.api.AstUpdateListener;
import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationConfig;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationResult;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationStatus;
import com.selrira.midapp.ast.sdk.sdkapi.InitializationState;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Anonymous activation through the SDK's own classes (AstSdkHolder, e, ActivationMacro, the task,
 * the revert) and the stand-in core, against a local stand-in of the registration endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class AnonymousActivationTest {

    /**
     * Capacity 1: results::add throws IllegalStateException if a second result arrives before the
     * first is polled, so every activate call must consume its own result.
     */
    final BlockingQueue<AnonymousActivationResult> results = new ArrayBlockingQueue<>(1);
    SdkHarness h;
    Endpoint endpoint;

    /**
     * Stand-in of the registration endpoint (https on 127.0.0.1, basic auth): POST /users makes a
     * user and its activation code and files them as a pending activation in the stand-in
     * server's settings; POST /users/delete with {"userId"} deletes the user and its activation.
     */
    final class Endpoint {
        final HttpsServer server;
        /**
         * Maps each registered userId to its activation code; register and delete change it only
         * while holding the Endpoint's lock.
         */
        final Map<String, String> users = new HashMap<>();
        /**
         * Ids in the order they were deleted; only ids still present in users at deletion time are
         * added.
         */
        final List<String> deleted = new ArrayList<>();

        Endpoint() throws Exception {
            // the certificate the app trusts (its assets) and the key that goes with it (test resources)
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(LocalNet.context(LocalNet.trusted())));
            // The server picks the context with the longest matching path prefix, so /users/delete
            // reaches delete and every other path under /users reaches register, while a path like
            // /nothing matches no context.
            server.createContext("/users", this::register);
            server.createContext("/users/delete", this::delete);
            server.start();
        }

        /**
         * The server was bound to port 0, so the OS chose the port and it is read back from the
         * bound address; the path is appended after the loopback host and that port.
         */
        URL url(String path) throws IOException {
            return new URL("https://127.0.0.1:" + server.getAddress().getPort() + path);
        }

        /**
         * Anything but a POST carrying exactly the expected Basic credentials is answered with 401
         * and an empty body; callers return at once when this gives false.
         */
        boolean authorized(HttpExchange x) throws IOException {
            String expected = "Basic " + Base64.getEncoder().encodeToString("macro:s3cret".getBytes(StandardCharsets.UTF_8));
            if (x.getRequestMethod().equals("POST") && expected.equals(x.getRequestHeaders().getFirst("Authorization"))) {
                return true;
            }
            answer(x, 401, "");
            return false;
        }

        synchronized void register(HttpExchange x) throws IOException {
            if (authorized(x)) {
                // Ids count up from the current map size, so the first registration in a test is
                // anon-1, which the tests assert.
                String userId = "anon-" + (users.size() + 1);
                // Eight random bytes, encoded as URL-safe Base64 without padding, give an
                // 11-character code (64 bits in 6-bit characters).
                byte[] code = new byte[8];
                new SecureRandom().nextBytes(code);
                String activationCode = Base64.getUrlEncoder().withoutPadding().encodeToString(code);
                users.put(userId, activationCode);
                // The code is filed in the settings before the 201 is sent, so it is already in
                // place when the SDK receives the response.
                pendingActivation(userId, activationCode);
                // JSONObject.quote escapes and wraps each value, so the body stays valid JSON
                // whatever the id or code contains.
                answer(x, 201, "{\"userId\": " + JSONObject.quote(userId) + ", \"activationCode\": " + JSONObject.quote(activationCode) + "}");
            }
        }

        synchronized void delete(HttpExchange x) throws IOException {
            if (authorized(x)) {
                String userId;
                try {
                    // Reads the whole body as UTF-8 and takes its userId; a malformed body or a
                    // missing key is rethrown as IOException, the only checked exception a handler
                    // may throw.
                    userId = new JSONObject(new String(readAll(x.getRequestBody()), StandardCharsets.UTF_8)).getString("userId");
                } catch (JSONException ex) {
                    throw new IOException(ex);
                }
                // An unknown id gets 404 and changes neither the lists nor the settings.
                boolean known = users.remove(userId) != null;
                if (known) {
                    deleted.add(userId);
                    // Passing null removes the activation entry, so after a revert the user's id
                    // is gone from the settings file, as the first test checks.
                    pendingActivation(userId, null);
                }
                answer(x, known ? 200 : 404, "");
            }
        }

        void answer(HttpExchange x, int code, String body) throws IOException {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().add("Content-Type", "application/json");
            // sendResponseHeaders takes -1 for no body and the exact length otherwise; 0 would
            // mean chunked encoding, so an empty answer must use -1.
            x.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            // Closing the response body stream completes the exchange.
            try (OutputStream out = x.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Files (or with null removes) a pending activation in the settings the stand-in server reads. */
    void pendingActivation(String userId, String code) throws IOException {
        // Loads the whole settings file, changes one activation.<userId> key and writes everything
        // back, so the other entries survive.
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(h.settings)) {
            p.load(in);
        }
        if (code == null) {
            p.remove("activation." + userId);
        } else {
            p.setProperty("activation." + userId, code);
        }
        try (OutputStream out = new FileOutputStream(h.settings)) {
            p.store(out, null);
        }
    }

    /**
     * Drains the stream in 4096-byte reads until read returns -1, then closes it; for example, a
     * 10,000-byte body arrives in reads of at most 4096, 4096 and 1808 bytes.
     */
    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Builds an anonymous AnonymousActivationConfig with a fixed user name; getPassword returns a
     * new char array on each call.
     */
    static AnonymousActivationConfig config(URL newUser, URL deleteUser, String password) {
        return new AnonymousActivationConfig() {
            public URL getNewUserUrl() { return newUser; }
            public URL getDeleteUserUrl() { return deleteUser; }
            public String getUsername() { return "macro"; }
            public char[] getPassword() { return password.toCharArray(); }
        };
    }

    /**
     * Starts the macro with results::add as its callback and waits; poll returns null on timeout,
     * which the assertion turns into a test failure.
     */
    AnonymousActivationResult activate(AnonymousActivationConfig config) throws InterruptedException {
        h.sdk.getMacroSdk().anonymousActivation(config, results::add);
        AnonymousActivationResult result = results.poll(20, TimeUnit.SECONDS);
        assertNotNull("no result within 20 s", result);
        return result;
    }

    /**
     * Points both URLs at the running endpoint, so only the password varies.
     */
    AnonymousActivationConfig config(String password) throws IOException {
        return config(endpoint.url("/users"), endpoint.url("/users/delete"), password);
    }

    @Before
    public void setUp() throws Exception {
        // A new harness and a new endpoint are built for each test, so user ids and the settings
        // file start fresh every time.
        h = new SdkHarness();
        h.config.put(AstConfigParameter.SERVER_BUSY_TIMEOUT, 10000);
        endpoint = new Endpoint();
        h.init();
    }

    @After
    public void tearDown() {
        // endpoint is null if setUp failed before creating it; otherwise the server stops with no
        // delay before the SDK exits.
        if (endpoint != null) {
            endpoint.server.stop(0);
        }
        h.sdk.exit(0);
    }

    @Test
    public void activatesAndLogsInAndTheRevertDeletesTheUser() throws Exception {
        // This is the first registration in the test, so the server names the user anon-1.
        AnonymousActivationResult result = activate(config("s3cret"));
        assertTrue(result.getStatus() + " " + result.getError(), result.isSuccess());
        assertEquals("anon-1", result.getUserName());
        // the task handled activation and login itself; the user, activated without a PIN, logs in again without one
        h.calls.clear();
        // The recorded calls were just cleared, so the onLoginEnd checked next can only come from
        // this doLogin.
        h.sdk.doLogin(VD, null, "anon-1");
        assertEquals("onLoginEnd [VIRTUALDEVICE, OK, anon-1, null, 3, 0]", h.last("onLoginEnd"));

        // The revert must call the delete endpoint: the user leaves the server's map, is added to
        // deleted and loses its activation key in the settings file.
        assertEquals(AstStatus.OK, result.revertActivation());
        assertEquals(Collections.singletonList("anon-1"), endpoint.deleted);
        assertTrue(endpoint.users.isEmpty());
        // Properties.store writes ISO-8859-1, so reading the file back in that charset shows
        // exactly what was stored.
        assertFalse(new String(Files.readAllBytes(h.settings.toPath()), StandardCharsets.ISO_8859_1).contains("anon-1"));
        assertEquals(InitializationState.INITIALIZED, AstSdkHolder.sdkInstance.a());
    }

    @Test
    public void failuresBeforeTheActivationEndTheFlowWithTheirStatusAndNeedNoRevert() throws Exception {
        // A wrong password draws a 401, which the macro reports as BASIC_AUTHENTICATION_FAILED; no
        // user was created, so the revert has nothing to delete and still returns OK.
        AnonymousActivationResult wrongPassword = activate(config("wrong"));
        assertEquals(AnonymousActivationStatus.BASIC_AUTHENTICATION_FAILED, wrongPassword.getStatus());
        assertFalse(wrongPassword.isSuccess());
        assertNull(wrongPassword.getUserName());
        assertEquals(AstStatus.OK, wrongPassword.revertActivation());
        assertTrue(endpoint.users.isEmpty());
        assertTrue(endpoint.deleted.isEmpty());

        int closed;
        // Binding a ServerSocket and closing it again yields a loopback port that nothing is
        // listening on, so the connection attempt below is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closed = s.getLocalPort();
        }
        URL nobody = new URL("https://127.0.0.1:" + closed + "/users");
        assertEquals(AnonymousActivationStatus.ANONYMOUS_ACTIVATION_NOT_REACHABLE, activate(config(nobody, nobody, "s3cret")).getStatus());

        // an HTTP status other than 401 gives the channel-state code plus the status's ordinal
        AnonymousActivationResult notFound = activate(config(endpoint.url("/nothing"), endpoint.url("/users/delete"), "s3cret"));
        // /nothing matches no server context, so the request is answered with a 404 rather than
        // 401.
        MacroErrorFactory.MacroError error = (MacroErrorFactory.MacroError) notFound.getError();
        assertEquals(AnonymousActivationStatus.INTERNAL_ERROR, notFound.getStatus());
        assertEquals(ErrorSource.ANONYMOUS_ACTIVATION.getCode(), error.component);
        assertEquals(FunctionCode.ANONYMOUS_ACTIVATION_AST_CHANNEL_STATE_NOT_OK.code + 1, error.function);
        // The flow stopped before any activation, so the SDK never reported an activation end.
        assertFalse(h.calls.toString().contains("onActivationEnd"));

        // A null delete URL is rejected with IllegalArgumentException at the moment the call is
        // made.
        assertThrows(IllegalArgumentException.class, () -> h.sdk.getMacroSdk().anonymousActivation(config(endpoint.url("/users"), null, "s3cret"), results::add));
    }

    @Test
    public void anUpdateNecessaryAtLoginEndsTheFlowAndReachesTheAppsUpdateListener() throws Exception {
        // Opening in append mode adds the update keys after the existing properties instead of
        // replacing the file.
        try (OutputStream out = new FileOutputStream(h.settings, true)) {
            out.write("update.status=UPDATE_NECESSARY\nupdate.version=2.0.0\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        // The recording update listener is registered before activation, so the update state met
        // during login can reach it.
        h.sdk.getUpdate(h.recorder(AstUpdateListener.class));
        AnonymousActivationResult result = activate(config("s3cret"));
        assertEquals(AnonymousActivationStatus.UPDATE_NECESSARY, result.getStatus());
        assertEquals(AstStatus.OK, result.revertActivation());
        // UPDATE_NECESSARY ends the flow without a deletion: the revert returns OK, yet the server
        // records no deleted user.
        assertTrue(endpoint.deleted.isEmpty());
        // The listener may be called on another thread after the result arrives, so this waits up
        // to 100 × 50 ms = 5 s for it.
        for (int i = 0; i < 100 && h.last("onUpdateInformationAvailable") == null; i++) {
            Thread.sleep(50);
        }
        assertTrue(h.calls.contains("onUpdateInformationAvailable [VIRTUALDEVICE, UPDATE_NECESSARY, 2.0.0, null, CLIENT, 0]"));
    }
}
