package app.activation;

import android.webkit.WebView;

import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

public class ProxyConfig {

    public static final String TAG = Logger.simpleName(ProxyConfig.class);

    public static final SdkInterface sdk = new SdkInterface();

    public static Proxy proxy;

    public static synchronized boolean isHostAllowed(String url) {
        try {
            URL u = new URL(url);
            String host = u.getHost();
            Logger.LOG.begin(TAG).appendCode(10322).appendRaw(host).endLine();
            return sdk.nb_18(host);
        } catch (MalformedURLException e) {
            Logger.LOG.begin(TAG).appendCode(10323).appendRaw(url).appendThrowable(e).appendCode(10324).endLine();
            return false;
        }
    }

    public static synchronized Proxy getProxy() {
        return proxy;
    }

    public static synchronized byte[] getProxyPublicKey() {
        return sdk.getProxyPublicKey();
    }

    public static synchronized void attachWebView(WebView webView) {
        // The proxy is rebuilt before each WebView is attached, so its port is taken from the SDK
        // again every time.
        configureProxy();
        sdk.nb_19(webView);
    }

    public static synchronized void detachWebView(WebView webView) {
        sdk.nb_20(webView);
    }

    public static synchronized void configureProxy() {
        byte[] trustedCertsDer;
        try {
            trustedCertsDer = SecureStringGuard.unwrap(ConfigStorage.INSTANCE.readTrustedCerts());
        } catch (IOException e) {
            Logger.LOG.begin(TAG).appendCode(10321).endLine();
            trustedCertsDer = new byte[1];
        }
        int port = sdk.nb_17(trustedCertsDer);
        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port));
    }

}
