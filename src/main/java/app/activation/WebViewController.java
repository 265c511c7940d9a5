package app.activation;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.api.AstWebViewListener;
import com.selrira.midapp.ast.api.enums.AstUrlBlockedReason;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The task of the webViewController is to enable a configured WebView.
 * 
 */
public final class WebViewController
{
    public final String    logTag = Logger.simpleName(this);

    /**
     * The activated <code>WebView</code>.
     */
    public WebView         webView;
    public UrlFilterWebViewClient webViewClient;
    public AstSdkListener  sdkListener;

    /**
     * Activates the webViewController by transferring the activity context, the allowed hosts, the AST-Listener and the web listener.
     * 
     * @param activity
     *            The activity hosting the <code>WebView</code>
     * @param allowedUrlPatterns
     *            List of allowed URLs
     * @param sdkListener
     *            Receives the <code>onUrlBlocked</code> notifications
     * @param webViewListener
     *            Listener handed to the web view client
     */
    public WebViewController(Activity activity, Set<String> allowedUrlPatterns, AstSdkListener sdkListener,
            AstWebViewListener webViewListener)
    {
        // The given set is modified in place, so it must be mutable. An unmodifiable set makes the
        // constructor throw.
        this.sdkListener = sdkListener;

        // These entries let data: URLs, the blank page and WebView's built-in error image pass the
        // URL filter.
        allowedUrlPatterns.add("data:.*");
        allowedUrlPatterns.add("file:///android_asset/webkit/android-weberror.png");
        allowedUrlPatterns.add("about:blank");

        // A WebView must be created and used on the UI thread.
        this.webView = new WebView(activity);
        this.webViewClient = new UrlFilterWebViewClient(this, allowedUrlPatterns);
        this.webViewClient.setListener(webViewListener);

        final WebSettings webSettings = this.webView.getSettings();
        // Local file access is disabled. The user agent keeps the default string and appends a
        // suffix to it.
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " SAMPLEAPP/2");
        this.webView.setWebViewClient(this.webViewClient);

        // The proxy attached here is detached again in clearWebView.
        ProxyConfig.attachWebView(this.webView);
    }

    /**
     * Load a defined URL in the <code>WebView</code>, or reload the current page if the URL is null.
     * 
     * @param url
     *            Target URL string
     * @param acceptLanguage
     *            Value of the Accept-Language header, or null
     * @return Operation result code (0 = Success, otherwise the code of LOAD_URL_EXCEPTION)
     */
    public final int loadUrl(final String url, final String acceptLanguage)
    {
        // A null url reloads the current page. A null acceptLanguage sends no extra header. The
        // focus result is only logged and does not affect the return value. Any exception returns
        // 5001, and success returns 0, matching ErrorCode.OK.
        boolean focusRequestSuccessful = false;

        try
        {
            Logger.LOG.begin(this.logTag).appendCode(10701).appendUrl(url).appendCode(10702).appendRaw(acceptLanguage)
                    .endLine();
            if (url != null)
            {
                if (acceptLanguage != null)
                {
                    Map<String, String> additionalHttpHeaders = new HashMap<String, String>();
                    additionalHttpHeaders.put("Accept-Language", acceptLanguage);
                    this.webView.loadUrl(url, additionalHttpHeaders);
                }
                else
                {
                    this.webView.loadUrl(url);
                }
            }
            else
            {
                this.webView.reload();
            }
            // requestFocus is used when the view can take focus in touch mode. Otherwise
            // requestFocusFromTouch is used.
            if (this.webView.isFocusableInTouchMode() == true)
            {
                focusRequestSuccessful = this.webView.requestFocus();
            }
            else
            {
                focusRequestSuccessful = this.webView.requestFocusFromTouch();
            }
            Logger.LOG.begin(this.logTag).appendCode(10703).appendBoolean(focusRequestSuccessful).endLine();
        }
        catch (Exception e)
        {
            Logger.LOG.begin(this.logTag).appendRaw(ErrorCode.LOAD_URL_EXCEPTION.toString()).appendThrowable(e).endLine();
            return ErrorCode.LOAD_URL_EXCEPTION.getCode();
        }
        return 0;
    }

    /**
     * Returns the activated <code>WebView</code>.
     * 
     * @return Reference to the <code>WebView</code>
     */
    public final WebView getWebView()
    {
        return this.webView;
    }

    /**
     * Passes the error page URL to the web view client.
     * 
     * @param onErrorPage
     *            URL to the error page
     */
    public final void notifyUrl(String onErrorPage)
    {
        this.webViewClient.setErrorPage(onErrorPage);
    }

    /**
     * Function to enable the reporting to the AST-Listener <code>onUrlBlocked</code>.
     * 
     * @param blockedURL
     *            The blocked target URL
     * @param urlBlockedReason
     *            The reason why the URL was blocked
     */
    public final void reportUrlBlocked(final String blockedURL, final AstUrlBlockedReason urlBlockedReason)
    {
        sdkListener.onUrlBlocked(blockedURL, urlBlockedReason);
    }

    /**
     * Detaches the <code>WebView</code> and clears its cache.
     */
    public final void clearWebView()
    {
        // Passing true also removes the disk cache files. Calling this again, or before a WebView
        // exists, does nothing harmful.
        if (this.webView != null)
        {
            ProxyConfig.detachWebView(this.webView);
            this.webView.clearCache(true);
        }
    }
}
