/*
 * Declares the view holder for a token screen. The constructor passes the binding component, root
 * and local field count to ViewDataBinding and keeps twelve of its view arguments as public final
 * fields. The WebToAppOtpViewModel sits in mViewModel: a subclass sets it through setViewModel and
 * getViewModel reads it back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.WebToAppOtpViewModel;

public abstract class TokenBinding extends ViewDataBinding {
    public final ImageView copyIcon;
    public final ImageView shareIcon;
    public final ImageView helpIcon;
    public final TextView titleText;
    public final ImageView closeIcon;
    public final TextView copiedText;
    public final ProgressBar progressBar;
    public final TextView secondsText;
    public final LinearLayout tanCopyLinLay;
    public final TextView timerTextTv;
    public final TextView remainingTimeText;
    public final View dividerView;
    public WebToAppOtpViewModel mViewModel;

    /**
     * Three arguments are stored under other names: timerProgress becomes progressBar,
     * tanCopyLayout becomes tanCopyLinLay, and titleLabel becomes timerTextTv.
     */
    public TokenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView copyIcon, ImageView shareIcon, ImageView arrowIcon, ImageView helpIcon, TextView titleText
        , ImageView closeIcon, TextView copiedText, ProgressBar timerProgress, TextView secondsText
        , TextView tanCopiedText, LinearLayout tanCopyLayout, TextView headerText, TextView subHeaderText
        , TextView titleLabel, TextView remainingTimeText, View dividerView, View headerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyIcon = copyIcon;
        this.shareIcon = shareIcon;
        this.helpIcon = helpIcon;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.copiedText = copiedText;
        this.progressBar = timerProgress;
        this.secondsText = secondsText;
        this.tanCopyLinLay = tanCopyLayout;
        this.timerTextTv = titleLabel;
        this.remainingTimeText = remainingTimeText;
        this.dividerView = dividerView;
    }
    /**
     * getViewModel returns null until an implementation of this method has stored a model.
     */
    public abstract void setViewModel(WebToAppOtpViewModel viewModel);

    public WebToAppOtpViewModel getViewModel() {
        return mViewModel;
    }

}
