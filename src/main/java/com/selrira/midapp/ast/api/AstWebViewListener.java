/*
 * Hooks that mirror WebView client events. The listener is passed to the WebViewController that
 * e.getWebViewController builds, together with the SDK listener.
 */
package com.selrira.midapp.ast.api;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** The events of a WebView the SDK controls. */
public interface AstWebViewListener {
    /**
     * As with Android's WebViewClient, the two Message objects stand for the answers, and sending
     * one of them decides whether the form is posted again.
     */
    void onFormResubmission(WebView view, Message dontResend, Message resend);
    void onLoadResource(WebView view, String url);
    void onPageFinished(WebView view, String url);
    void onPageStarted(WebView view, String url, Bitmap favicon);
    /**
     * Network errors use the int code and failing URL form. HTTP errors arrive separately, as
     * request and response objects.
     */
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);
    void onScaleChanged(WebView view, float oldScale, float newScale);
    void onUnhandledKeyEvent(WebView view, KeyEvent event);
    /**
     * Receives only the URL, not the WebView, and returns the loading decision as a boolean.
     */
    boolean shouldOverrideUrlLoading(String url);
}
