/*
 * Tests URL filtering in the web view, its client and the downloader, which all take their SDK
 * from LocalNet set up with the ALLOWED pattern. A URL outside the pattern is reported to the
 * listener as onUrlBlocked with a reason, and the test reads these reports from net.calls.
 * Downloads that fail throw SdkException, and its errorCode is compared with ErrorCode values.
 * Local HTTP and HTTPS servers count the requests they receive, which shows whether a blocked URL
 * ever reached the network.
 */
package app.activation;

import static app.activation.LocalNet.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.selrira.midapp.ast.api.AstWebViewListener;
import com.selrira.midapp.ast.sdk.sdkapi.SdkException;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

/** WebViewController, UrlFilterWebViewClient and UrlDownloader as e hands them out, with the stand-in's proxy and a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    static final String ALLOWED = "https?://127\\.0\\.0\\.1:\\d+/ok.*";
    KeyStore proxyCert;
    LocalNet net;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        // This certificate is the one the client accepts in onReceivedSslError.
        proxyCert = LocalNet.trusted();
        net = new LocalNet(ALLOWED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Runs the download, requires it to throw SdkException, and returns that exception's error
     * code.
     */
    static int code(ThrowingRunnable download) {
        return assertThrows(SdkException.class, download).errorCode;
    }

    @Test
    public void urlOutsideTheWhitelistIsBlockedAndAnAllowedOneLoads() throws Exception {
        WebViewController controller = net.sdk.getWebViewController(activity, null);
        WebView view = controller.getWebView();
        // For a URL outside the pattern, shouldOverrideUrlLoading returns true so the web view
        // does not load it, and the listener is told WHITE_LIST_ERROR.
        assertTrue(controller.webViewClient.shouldOverrideUrlLoading(view, "https://elsewhere.example/"));
        assertTrue(net.calls.toString(), net.calls.contains("onUrlBlocked [https://elsewhere.example/, WHITE_LIST_ERROR]"));
        // A URL that cannot be parsed, here because of an unclosed bracket, is not allowed.
        assertFalse(ProxyConfig.isHostAllowed("https://[elsewhere.example/"));

        UrlDownloader downloader = net.sdk.getUrlDownloader();
        try (LocalNet.Server server = new LocalNet.Server(null, reply("200 OK", "<p>ok</p>"))) {
            String url = server.url("/ok");
            assertFalse(controller.webViewClient.shouldOverrideUrlLoading(view, url));
            // loadUrl returns 0 and passes the language as the Accept-Language header.
            assertEquals(0, controller.loadUrl(url, "de"));
            assertEquals(url, shadowOf(view).getLastLoadedUrl());
            assertEquals("de", shadowOf(view).getLastAdditionalHttpHeaders().get("Accept-Language"));

            assertEquals("<p>ok</p>", read(downloader.download(new URL(url))));
            // The blocked /private download never reaches the server, so the single recorded
            // request is the allowed /ok download.
            assertEquals(ErrorCode.DOWNLOADER_URL_BLOCKED.getCode(), code(() -> downloader.download(new URL(server.url("/private")))));
            assertEquals(1, server.requests.size());
        }
    }

    @Test
    public void downloaderFollowsOnlyAllowedRedirectsAndAtMostFifty() throws Exception {
        // The server starts with empty replies because the Location headers need its port. The
        // real replies are set once server.url can build them.
        try (LocalNet.Server server = new LocalNet.Server(null, "", "")) {
            server.replies(reply("302 Found", "", "Location: " + server.url("/ok2")), reply("200 OK", "second"),
                    reply("302 Found", "", "Location: " + server.url("/private")), reply("303 See Other", "", "Location: " + server.url("/ok-loop")));
            // /ok1 redirects to /ok2, which answers "second", so this download costs two requests.
            assertEquals("second", read(net.sdk.getUrlDownloader().download(new URL(server.url("/ok1")))));
            // /ok3 redirects to /private, which is refused before it is requested, so this costs
            // one request.
            assertEquals(ErrorCode.DOWNLOADER_URL_BLOCKED.getCode(), code(() -> net.sdk.getUrlDownloader().download(new URL(server.url("/ok3")))));
            // /ok-loop answers with a redirect to itself each time. The downloader stops after 50
            // requests with the redirect-limit error, which gives 3 + 50 requests in all.
            assertEquals(ErrorCode.DOWNLOADER_MAX_REDIRECTS_REACHED_EXCEPTION.getCode(), code(() -> net.sdk.getUrlDownloader().download(new URL(server.url("/ok-loop")))));
            assertEquals(3 + 50, server.requests.size());
        }
    }

    @Test
    public void httpsDownloadsTrustOnlyThePinnedCertificate() throws Exception {
        try (LocalNet.Server pinned = new LocalNet.Server(LocalNet.certificate(new BigInteger("11337252888665319974")), reply("200 OK", "pinned"));
             LocalNet.Server other = new LocalNet.Server(LocalNet.certificate(BigInteger.TEN), reply("200 OK", "other"));
             LocalNet.Server elsewhere = new LocalNet.Server(LocalNet.certificate(new BigInteger("11337252888665319974"), "10.0.0.1"), reply("200 OK", "elsewhere"))) {
            assertEquals("pinned", read(net.sdk.getUrlDownloader().download(new URL(pinned.url("/ok")))));
            assertEquals(ErrorCode.DOWNLOADER_SSL_UNTRUSTED.getCode(), code(() -> net.sdk.getUrlDownloader().download(new URL(other.url("/ok")))));
            assertEquals(ErrorCode.DOWNLOADER_OPEN_CONNECTION_EXCEPTION.getCode(), code(() -> net.sdk.getUrlDownloader().download(new URL(elsewhere.url("/ok")))));
            // Both refused servers recorded no request, so the connection was rejected before any
            // HTTP exchange.
            assertTrue(other.requests.isEmpty() && elsewhere.requests.isEmpty());
        }
    }

    @Test
    public void clientLetsTheListenerDecideFirstBlocksResourcesAndAcceptsOnlyThePinnedCertificate() throws Exception {
        List<String> seen = new ArrayList<>();
        // The listener is a dynamic proxy that records each method name with its last argument. It
        // returns true from shouldOverrideUrlLoading only for URLs starting with "app:", and null
        // from every other method.
        AstWebViewListener listener = (AstWebViewListener) java.lang.reflect.Proxy.newProxyInstance(AstWebViewListener.class.getClassLoader(),
                new Class<?>[]{AstWebViewListener.class}, (proxy, method, args) -> {
                    seen.add(method.getName() + " " + args[args.length - 1]);
                    return method.getName().equals("shouldOverrideUrlLoading") ? ((String) args[0]).startsWith("app:") : null;
                });
        UrlFilterWebViewClient client = net.sdk.getWebViewController(activity, listener).webViewClient;
        WebView view = new WebView(activity);

        // The listener is asked first: its true keeps "app:open" from loading. "about:blank" and
        // "data:" URLs load even though they do not match ALLOWED.
        assertTrue(client.shouldOverrideUrlLoading(view, "app:open"));
        assertFalse(client.shouldOverrideUrlLoading(view, "about:blank"));
        assertFalse(client.shouldOverrideUrlLoading(view, "data:text/html,hi"));
        // A resource outside the pattern is reported and replaced by a page saying "Resource
        // blocked" with its URL, and the listener still sees onLoadResource.
        client.onLoadResource(view, "https://tracker.example/pixel.png");
        // net.calls holds only this one entry, so the three URLs before it caused no block report.
        assertEquals("[onUrlBlocked [https://tracker.example/pixel.png, WHITE_LIST_ERROR]]", net.calls.toString());
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("Resource blocked https://tracker.example/pixel.png"));
        assertTrue(seen.contains("onLoadResource https://tracker.example/pixel.png"));

        List<String> handled = new ArrayList<>();
        // The handler records which of proceed and cancel the client calls.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                handled.add("proceed");
            }

            @Override
            public void cancel() {
                handled.add("cancel");
            }
        };
        String url = "https://127.0.0.1/";
        // An error carrying the certificate from LocalNet.trusted() proceeds. One carrying any
        // other certificate is cancelled and reported as CERTIFICATE_ERROR.
        client.onReceivedSslError(view, handler, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate(LocalNet.cert(proxyCert)), url));
        KeyStore other = LocalNet.certificate(BigInteger.ONE);
        client.onReceivedSslError(view, handler, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate(LocalNet.cert(other)), url));
        assertEquals("[proceed, cancel]", handled.toString());
        assertTrue(net.calls.contains("onUrlBlocked [https://127.0.0.1/, CERTIFICATE_ERROR]"));
    }
}
