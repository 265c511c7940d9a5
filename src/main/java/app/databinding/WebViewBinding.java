/*
 * Abstract holder for a web content layout tied to a ViewInfoWebViewModel. It keeps five of the
 * six views passed in, dropping viewE7E4E4, and leaves setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ViewInfoWebViewModel;

public abstract class WebViewBinding extends ViewDataBinding {

    public final ImageView logoImage;
    public final TextView titleText;
    public final WebView webView;
    public final ImageView closeImage;
    public final ProgressBar loadingBar;

    /**
     * Public and not assigned in this class; there is no getter here, unlike most bindings in this
     * package.
     */
    public ViewInfoWebViewModel viewModel;

    public WebViewBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, ImageView logoImage, TextView titleText, WebView webView,
                             ImageView closeImage, ProgressBar loadingBar, View viewE7E4E4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.webView = webView;
        this.closeImage = closeImage;
        this.loadingBar = loadingBar;
    }

    public abstract void setViewModel(ViewInfoWebViewModel viewModel);
}
