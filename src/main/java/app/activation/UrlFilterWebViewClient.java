/*
 * Filters what a WebView loads against a set of regular-expression patterns, accepts TLS errors
 * only for one pinned certificate, and forwards several callbacks to an optional
 * AstWebViewListener. Navigation is checked in shouldOverrideUrlLoading and each loaded resource
 * in onLoadResource. A blocked URL is reported to the WebViewController and, for resources, the
 * page is replaced by an error page. onReceivedSslError proceeds only when the server certificate
 * matches the one built from ProxyConfig.getProxyPublicKey on issuer, issuer ID, public key and
 * serial number. Load errors are recorded in hasError, errorDescription and errorView, which
 * shouldOverrideUrlLoading clears unless the listener takes the URL.
 */
package app.activation;

import static app.activation.Logger.LOG;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.helpers.ViewUtils;

import com.selrira.midapp.ast.api.AstWebViewListener;
import com.selrira.midapp.ast.api.enums.AstUrlBlockedReason;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class UrlFilterWebViewClient extends WebViewClient {
    public final String logTag = Logger.simpleName(this);
    /**
     * Receives block reports, and its webView supplies stored HTTP auth credentials; it must be
     * non-null on those paths.
     */
    public WebViewController blockHandler;
    /**
     * This field is static, so every new instance overwrites it. Filtering uses the whitelist
     * held by each instance.
     */
    public static Set<String> urlWhitelist;
    /**
     * Patterns for isUrlAllowed, each matched against the whole URL; an empty set blocks every
     * URL, and a null set makes the loop throw, which is caught and also treated as blocked.
     */
    private final Set<String> whitelist;

    public AstWebViewListener listener;
    /**
     * Set by onReceivedError and cleared by shouldOverrideUrlLoading; nothing in this class reads
     * these three fields.
     */
    public boolean hasError = false;
    public String errorDescription = null;
    public WebView errorView = null;
    /**
     * Custom HTML set by setErrorPage; when present it replaces the built-in page, so the error
     * code and reason are not shown.
     */
    public String errorPage = null;

    /**
     * Creates our UrlFilterWebViewClient to filter urls with the passed whitelist.
     */
    public UrlFilterWebViewClient(WebViewController blockHandler, Set<String> urlWhitelist) {
        super();
        this.blockHandler = blockHandler;
        UrlFilterWebViewClient.urlWhitelist = urlWhitelist;
        this.whitelist = urlWhitelist;
    }

    private void showErrorPage(WebView webView, int errorCode, String reason) {
        if (this.errorPage != null) {
            webView.loadDataWithBaseURL(null, this.errorPage, "text/html", "utf-8", null);
        } else {
            // the reason may contain a url, so it is escaped before it goes into the html
            String safeReason = reason == null ? null : TextUtils.htmlEncode(reason);
            // The built-in page shows the encoded reason followed by the code in brackets; for
            // example, reason "Resource blocked x" with code 0 gives "Resource blocked x (0)", and
            // a null reason prints as the text "null".
            webView.loadDataWithBaseURL(null, "<html>" + "<body style=\"background-color: FBFCFD\">" +
                    "<div align=\"center\">" + "<br /><br />" + "<p><h2> " +
                    safeReason + " (" + errorCode +
                    ")</h2></p></div></body></html>", "text/html", "utf-8", null);
        }
    }

    /**
     * Checks the TLS certificate of the error with the pinned certificate.
     * The X509Certificate is read by reflection from the hidden field
     * mX509Certificate of the SslCertificate.
     *
     * @param error what to check
     * @return whether or not the certificate matches the pinned one
     */
    private boolean isPinnedCertificate(SslError error) {
        try {
            Field field = error.getCertificate().getClass().getDeclaredField("mX509Certificate");
            field.setAccessible(true);
            X509Certificate mX509Certificate = (X509Certificate) field.get(error.getCertificate());
            return matchesPinnedCertificate(mX509Certificate);
        } catch (Exception ex) {
            // Any failure here, such as the hidden field missing or a null certificate, counts as
            // no match, so the SSL error gets cancelled.
            LOG.begin(logTag).appendCode(10712).appendRaw(ex.getLocalizedMessage()).endLine();
            return false;
        }
    }

    /**
     * Checks given certificate with pinned certificate.
     *
     * @param cert certificate to check
     * @return whether or not the certificate matches the pinned one
     */
    private boolean matchesPinnedCertificate(X509Certificate cert) {
        try {
            byte[] proxyPublicKey = ProxyConfig.getProxyPublicKey();
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // ProxyConfig.getProxyPublicKey must hold an encoded X.509 certificate, not a bare key.
            // Otherwise generateCertificate throws and the match returns false.
            X509Certificate pinned = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(proxyPublicKey));
            LOG.begin(logTag).appendCode(10713).appendRaw(cert.toString()).endLine();
            LOG.begin(logTag).appendCode(10714).appendRaw(pinned.toString()).endLine();
            // Issuer names are compared in their DER-encoded form; a server certificate without an
            // issuer principal skips this check.
            X500Principal principal = cert.getIssuerX500Principal();
            if (null != principal) {
                if (!Arrays.equals(principal.getEncoded(), pinned.getIssuerX500Principal().getEncoded())) {
                    return false;
                }
            }
            // The issuer unique ID is optional in X.509; when the server certificate has none this
            // check is skipped, and when it has one it must equal the pinned value.
            boolean[] byteArray = cert.getIssuerUniqueID();
            if (null != byteArray) {
                if (!Arrays.equals(byteArray, pinned.getIssuerUniqueID())) {
                    return false;
                }
            }
            if (!Arrays.equals(cert.getPublicKey().getEncoded(), pinned.getPublicKey().getEncoded())) {
                return false;
            }
            // The serial number is the last test, so every check must pass; for example, a
            // certificate with the same issuer and key but a different serial still fails.
            return cert.getSerialNumber().equals(pinned.getSerialNumber());
        } catch(Exception ex) {
            LOG.begin(logTag).appendCode(10715).appendRaw(ex.getLocalizedMessage()).endLine();
            return false;
        }
    }

    /**
     * Checks if the given url matches with any of the whitelist patterns.
     *
     * @param url url to check
     * @return true if url is allowed, false if not
     */
    private boolean isUrlAllowed(String url) {
        try {
            LOG.begin(logTag).appendCode(10735).appendUrl(url).endLine();
            for (String regEx : whitelist) {
                // String.matches needs the pattern to match the whole URL and compiles it on each
                // call; a malformed pattern throws into the catch, which blocks the URL even if a
                // later pattern would have matched.
                if (url.matches(regEx)) {
                    LOG.begin(logTag).appendCode(10736).appendUrl(url).endLine();
                    return true;
                }
            }
            LOG.begin(logTag).appendCode(10737).appendUrl(url).endLine();
            return false;
        }
        catch (Exception ex) {
            LOG.begin(logTag).appendThrowable(ex).endLine();
            return false;
        }
    }

    /**
     * A null listener turns forwarding off; each forwarding call checks for null first.
     */
    public final void setListener(AstWebViewListener listener){
        this.listener = listener;
    }

    public final void setErrorPage(String errorPage){
        this.errorPage = errorPage;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        ViewUtils.sendDeviceCommand(LOG, logTag, 10719);
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
        ViewUtils.sendDeviceCommand(LOG, logTag, 10720);
        if (listener != null)
            listener.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        LOG.begin(logTag).appendCode(10721).appendUrl(url).endLine();

        // A blocked resource is reported and the whole view is replaced by an error page with code
        // 0, but the listener is still notified below.
        if (false == isUrlAllowed(url)) {
            blockHandler.reportUrlBlocked(url, AstUrlBlockedReason.WHITE_LIST_ERROR);
            showErrorPage(view, 0, "Resource blocked " + url);

        }
        if (listener != null)
            listener.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LOG.begin(logTag).appendCode(10722).appendUrl(url).endLine();

        // Only URLs starting with the lowercase prefix "https" are checked against
        // ProxyConfig.isHostAllowed; a disallowed host is only logged, and the page stays loaded.
        if(url.startsWith("https")) {
            if (false == ProxyConfig.isHostAllowed(url)) {
                LOG.begin(logTag).appendCode(10723).appendRaw(url).endLine();
            }
        }
        if (listener != null)
            listener.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LOG.begin(logTag).appendCode(10724).appendUrl(url).endLine();
        if (listener != null)
            listener.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The try keeps a failure in logging or in showing the error page from skipping the
        // listener call below.
        try {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LOG.begin(logTag).appendCode(10725).appendInt(errorCode).appendCode(10726).appendRaw(description).appendCode(10727).appendRaw(failingUrl).endLine();

            hasError = true;
            // errorDescription gets failingUrl, not the description text.
            errorDescription = failingUrl;
            errorView = view;
            showErrorPage(view, errorCode, description);
        }
        catch (Exception ex) {
            LOG.begin(logTag).appendThrowable(ex).endLine();
        }
        if (listener != null)
            listener.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        LOG.begin(logTag).appendCode(10728).appendRaw(host).appendCode(10729).appendRaw(realm).appendCode(10730).endLine();
        // Credentials come from the WebViewController's WebView store, not from view; a missing
        // pair or a null entry cancels the request instead of prompting.
        String[] credentials = blockHandler.webView.getHttpAuthUsernamePassword(host, realm);
        if(credentials != null && credentials[0] != null && credentials[1] != null) {
            handler.proceed(credentials[0], credentials[1]);
        } else {
            handler.cancel();
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        ViewUtils.sendDeviceCommand(LOG, logTag, 10705);
        super.onReceivedHttpError(view, request, errorResponse);
        if (listener != null)
            listener.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LOG.begin(logTag).appendCode(10708).appendSslError(error).endLine();
        // super is not called, so the platform default of cancelling does not run; proceed is
        // reached only on a pin match.
        if(true == isPinnedCertificate(error)) {
            LOG.begin(logTag).appendCode(10709).endLine();
            handler.proceed();
        } else {
            LOG.begin(logTag).appendCode(10710).appendRaw(error.getUrl()).endLine();
            // Only the pinned certificate is accepted.
            blockHandler.reportUrlBlocked(error.getUrl(), AstUrlBlockedReason.CERTIFICATE_ERROR);
            handler.cancel();
        }
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        ViewUtils.sendDeviceCommand(LOG, logTag, 10731);
        if (listener != null)
            listener.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public final void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
        ViewUtils.sendDeviceCommand(LOG, logTag, 10732);
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
        ViewUtils.sendDeviceCommand(LOG, logTag, 10733);
        if (listener != null)
            listener.onUnhandledKeyEvent(view, event);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        ViewUtils.sendDeviceCommand(LOG, logTag, 10734);
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        LOG.begin(logTag).appendCode(10706).appendUrl(url).endLine();

        // The listener decides first: returning true stops here, before the error state is reset
        // or the whitelist is checked.
        if (null != listener)
            if (listener.shouldOverrideUrlLoading(url)) {
                LOG.begin(logTag).appendCode(10707).appendRaw(url).endLine();
                return true;
            }

        // reset Errors when new url loading appears
        this.hasError = false;
        this.errorDescription = null;
        this.errorView = null;

        // Returning true keeps the WebView from loading a blocked URL; returning false lets the
        // load go on.
        if (!isUrlAllowed(url)) {
            blockHandler.reportUrlBlocked(url, AstUrlBlockedReason.WHITE_LIST_ERROR);
            return true;
        }
        return false;
    }
}
