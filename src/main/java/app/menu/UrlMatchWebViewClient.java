/*
 * Lets a WebView keep loading one configured URL itself and passes every other navigation to the
 * default WebViewClient handling.
 */
package app.menu;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class to open any other url by webview within app
 */
public final class UrlMatchWebViewClient extends WebViewClient {
    public final String url;

    public UrlMatchWebViewClient(String url) {
        if (url != null) {
            this.url = url;
        } else {
            Intrinsics.checkNotNullParameter(url, "url");
            throw null;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Compares the parsed URIs by their exact string form, so a different trailing slash or
        // query counts as another URL. A match returns false so the WebView loads it in place.
        if (Uri.parse(request.getUrl().toString()).equals(Uri.parse(this.url))) {
            return false;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
