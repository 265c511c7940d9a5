/*
 * Downloads a URL over HTTP or HTTPS and returns the response body stream. Before each request,
 * the URL must match one of the allowed regular expressions. Cookies from the WebView cookie store
 * are sent with the request, and cookies set by the final response are written back, so the
 * WebView and the downloader share one session. Redirects with 301, 302 and 303 are followed
 * manually, up to a bound, and each new target is checked against the allowlist again. Every
 * failure is logged and thrown as an SdkException with component WEBVIEW_MODEL and a downloader
 * ErrorCode.
 */
package app.activation;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import com.selrira.midapp.ast.sdk.sdkapi.ContextProvider;
import com.selrira.midapp.ast.sdk.sdkapi.SdkException;

/**
 * Is intended to download an URL, including a cookie handling.
 */
public final class UrlDownloader
{
    public final String      logTag    = Logger.simpleName(this);
    /**
     * This value is passed as the source of every SdkException the class throws.
     */
    public final ErrorSource component = ErrorSource.WEBVIEW_MODEL;

    public UrlDownloader(List<String> allowedHosts)
    {
        // The caller's list is copied into a new set, so later changes to that list do not affect
        // filtering.
        this.allowedUrlPatterns = new HashSet<String>(allowedHosts);
        // Data URLs are always permitted, in addition to the given patterns.
        allowedUrlPatterns.add("data:.*");
    }

    public Set<String> allowedUrlPatterns;
    /**
     * The counter is kept per instance and set back to 0 at the start of each call to download
     * and on reaching a non-redirect response.
     */
    public int         redirectCount = 0;

    /**
     * Only HTTP connections have a disconnect method; any other connection type is left as it is.
     */
    private static void disconnect(final URLConnection urlConnection)
    {
        if (urlConnection instanceof HttpURLConnection)
        {
            ((HttpURLConnection) urlConnection).disconnect();
        }
    }


    /**
     * Copies the cookies set by the response into the cookie store of the WebView.
     * 
     * @param urlConnection
     *            The connection whose response headers are read.
     */
    public static void syncCookies(final URLConnection urlConnection)
    {
        // The WebView cookie classes are bound to the application context from ContextProvider.
        final Context applicationContext = ContextProvider.INSTANCE.getContext();
        final CookieSyncManager cookieSyncManager;
        final CookieManager cookieManager;

        cookieSyncManager = CookieSyncManager.createInstance(applicationContext);
        cookieManager = CookieManager.getInstance();

        // The header map is read from the response, so this must run after the request has been
        // sent, as download does.
        final Map<String, List<String>> headerFields = urlConnection.getHeaderFields();
        if (headerFields == null)
        {
            return;
        }

        for (java.util.Map.Entry<String, List<String>> header : headerFields.entrySet())
        {
            if (header == null)
            {
                continue;
            }
            // HttpURLConnection reports the status line under a null key, and that entry is
            // skipped here.
            if (header.getKey() == null)
            {
                continue;
            }
            if (header.getKey().equalsIgnoreCase("Set-Cookie") == true)
            {
                for (String cookieStatement : header.getValue())
                {
                    // Each cookie is stored under the full URL of the connection's own URL.
                    cookieManager.setCookie(urlConnection.getURL().toExternalForm(),
                            cookieStatement);
                }
                // The sync is done once per Set-Cookie header entry, after all of its values have
                // been stored.
                cookieSyncManager.sync();
            }
        }
    }

    /**
     * Returns true as soon as any pattern matches. If no pattern matches, or if anything throws,
     * including an invalid regular expression, it returns false, so a bad pattern blocks the URL
     * instead of failing the download.
     */
    private boolean isUrlAllowed(final URL url)
    {
        final String urlString;

        try
        {
            urlString = url.toExternalForm();

            Logger.LOG.begin(this.logTag).appendCode(10690).appendUrl(urlString).endLine();

            for (String pattern : this.allowedUrlPatterns)
            {
                if (urlString.matches(pattern) == true)
                {
                    Logger.LOG.begin(this.logTag).appendCode(10691).appendUrl(urlString).endLine();
                    return true;
                }
            }

            Logger.LOG.begin(this.logTag).appendCode(10692).appendUrl(urlString).endLine();
            return false;
        }
        catch (Exception e)
        {
            Logger.LOG.begin(this.logTag).appendThrowable(e).endLine();
            return false;
        }
    }

    /**
     * @param targetUrl
     *            The URL to download.
     * @return {@link InputStream} the response of the final (non-redirect) request.
     */
    public final InputStream download(final URL targetUrl) throws SdkException
    {
        URL url = targetUrl;
        // The counter is reset so that an earlier call's redirects do not count against this one.
        this.redirectCount = 0;

        // The post-increment tests the values 0 to 49, so at most 50 requests are made: the first
        // request plus 49 redirects.
        while (this.redirectCount++ < 50)
        {
            URLConnection urlConnection;
            int httpResponseCode = 0;
            Logger.LOG.begin(this.logTag).appendCode(10693).appendUrl(url.toExternalForm()).appendCode(10694).endLine();

            // The check runs on every iteration, so each redirect target is filtered exactly like
            // the first URL.
            if (isUrlAllowed(url) == false)
            {
                Logger.LOG.begin(this.logTag).appendEnum(ErrorCode.DOWNLOADER_URL_BLOCKED).endLine();
                throw new SdkException(this.component, ErrorCode.DOWNLOADER_URL_BLOCKED.getCode());
            }

            try
            {
                // The connection goes through the proxy returned by ProxyConfig.getProxy.
                urlConnection = url.openConnection(ProxyConfig.getProxy());
            }
            catch (IOException e)
            {
                Logger.LOG.begin(this.logTag).appendEnum(ErrorCode.DOWNLOADER_OPEN_CONNECTION_EXCEPTION)
                        .appendCode(10695).appendThrowable(e).endLine();
                throw new SdkException(this.component, ErrorCode.DOWNLOADER_OPEN_CONNECTION_EXCEPTION.getCode());
            }

            if (urlConnection instanceof HttpURLConnection)
            {
                // redirects are handled manually, so every target is checked again
                ((HttpURLConnection) urlConnection).setInstanceFollowRedirects(false);
            }

            // The cast is valid because an https URL opens an HttpsURLConnection, which receives
            // the pinned socket factory and hostname verifier before any traffic is sent.
            if (url.getProtocol().equals("https"))
            {
                // custom ssl socket factory and hostname verifier
                try
                {
                    ((HttpsURLConnection) urlConnection).setSSLSocketFactory(
                            PinnedTrustManager.createSocketFactory());
                    ((HttpsURLConnection) urlConnection).setHostnameVerifier(
                            PinnedTrustManager.createHostnameVerifier());
                }
                catch (NoSuchAlgorithmException e)
                {
                    Logger.LOG.begin(this.logTag).appendEnum(ErrorCode.DOWNLOADER_NO_SUCH_ALGORITHM_EXCEPTION)
                            .appendCode(10696).appendThrowable(e).endLine();
                    throw new SdkException(this.component,
                            ErrorCode.DOWNLOADER_NO_SUCH_ALGORITHM_EXCEPTION.getCode());
                }
                catch (KeyManagementException e)
                {
                    Logger.LOG.begin(this.logTag).appendEnum(ErrorCode.DOWNLOADER_KEY_MANAGEMENT_EXCEPTION)
                            .appendCode(10697).appendThrowable(e).endLine();
                    throw new SdkException(this.component,
                            ErrorCode.DOWNLOADER_KEY_MANAGEMENT_EXCEPTION.getCode());
                }
            }

            final Context applicationContext = ContextProvider.INSTANCE.getContext();
            CookieSyncManager cookieSyncManager = null;
            CookieManager cookieManager = null;
            cookieSyncManager = CookieSyncManager.createInstance(applicationContext);
            cookieManager = CookieManager.getInstance();
            // The cookie store is synced before reading, so cookies written by the WebView are
            // visible to this request.
            cookieSyncManager.sync();
            // The cookie must be set as a request property before getResponseCode, because that
            // call sends the request.
            final String cookie = cookieManager.getCookie(urlConnection.getURL().toExternalForm());
            if (cookie != null)
            {
                urlConnection.setRequestProperty("Cookie", cookie);
            }

            try
            {
                if (urlConnection instanceof HttpURLConnection)
                {
                    // A connection that is not HTTP keeps the code 0. That is neither 200 nor a
                    // redirect, so it goes straight to reading the stream below.
                    httpResponseCode = ((HttpURLConnection) urlConnection).getResponseCode();
                }
            }
            catch (IOException e)
            {
                disconnect(urlConnection);
                // A failed TLS handshake is reported as DOWNLOADER_SSL_UNTRUSTED. Any other I/O
                // error is reported as an open-connection failure.
                ErrorCode code = e instanceof SSLHandshakeException ? ErrorCode.DOWNLOADER_SSL_UNTRUSTED : ErrorCode.DOWNLOADER_OPEN_CONNECTION_EXCEPTION;
                Logger.LOG.begin(this.logTag).appendEnum(code)
                        .appendCode(10698).appendThrowable(e).endLine();
                throw new SdkException(this.component, code.getCode());
            }

            if (httpResponseCode != HttpURLConnection.HTTP_OK)
            {
                // Only 301, 302 and 303 are followed. Other codes, such as 307 or 404, fall
                // through to getInputStream, where HTTP error statuses throw an IOException and
                // become DOWNLOADER_GET_INPUT_STREAM_EXCEPTION.
                if (httpResponseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                        httpResponseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                        httpResponseCode == HttpURLConnection.HTTP_SEE_OTHER)
                {
                    // If the Location header is missing, or is a relative path, new URL below
                    // throws MalformedURLException, which ends the download with
                    // DOWNLOADER_MALFORMED_REDIRECT_URL_EXCEPTION.
                    String location = urlConnection.getHeaderField("Location");
                    Logger.LOG.begin(this.logTag).appendRaw("new Location detected").appendUrl(location).endLine();
                    disconnect(urlConnection);

                    try
                    {
                        url = new URL(location);
                    }
                    catch (MalformedURLException e)
                    {
                        throw new SdkException(this.component,
                                ErrorCode.DOWNLOADER_MALFORMED_REDIRECT_URL_EXCEPTION.getCode());
                    }
                    // Cookies from redirect responses are not synced here; only the final
                    // response's cookies reach the WebView.
                    continue;
                }
            }

            // The counter is reset once a non-redirect response is reached, so after a successful
            // call it reads 0.
            this.redirectCount = 0;
            InputStream inputStream = null;
            try
            {
                inputStream = urlConnection.getInputStream();
            }
            catch (SSLHandshakeException e)
            {
                disconnect(urlConnection);
                Logger.LOG.begin(this.logTag).appendEnum(ErrorCode.DOWNLOADER_SSL_UNTRUSTED)
                        .appendCode(10699).appendThrowable(e).endLine();
                throw new SdkException(this.component, ErrorCode.DOWNLOADER_SSL_UNTRUSTED.getCode());
            }
            catch (IOException e)
            {
                disconnect(urlConnection);
                Logger.LOG.begin(this.logTag).appendEnum(ErrorCode.DOWNLOADER_GET_INPUT_STREAM_EXCEPTION)
                        .appendCode(10700).appendThrowable(e).endLine();
                throw new SdkException(this.component, ErrorCode.DOWNLOADER_GET_INPUT_STREAM_EXCEPTION.getCode());
            }
            // Cookies are synced only after the body stream has been obtained successfully.
            syncCookies(urlConnection);

            // The connection stays open, and the caller owns the stream and must close it.
            return inputStream;
        }

        // This point is reached only after 50 iterations have each ended in a followed redirect.
        Logger.LOG.begin(this.logTag).appendEnum(ErrorCode.DOWNLOADER_MAX_REDIRECTS_REACHED_EXCEPTION).endLine();
        throw new SdkException(this.component, ErrorCode.DOWNLOADER_MAX_REDIRECTS_REACHED_EXCEPTION.getCode());
    }
}
