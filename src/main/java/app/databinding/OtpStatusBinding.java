/*
 * Declares the view holder for an OTP status screen. The constructor passes the binding component,
 * root and local field count to ViewDataBinding and keeps seven of its view arguments as public
 * final fields. The TransactionHeaderViewModel is kept in mViewModel, which a subclass fills
 * through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TransactionHeaderViewModel;

public abstract class OtpStatusBinding extends ViewDataBinding {
    public final Button backButton;

    public final ImageView shareIcon;
    public final Button closeButton;

    public final ProgressBar progressBar2;

    public final TextView titleText;
    public final TextView otpText;
    public final TextView launchStatusText;
    public TransactionHeaderViewModel mViewModel;

    public OtpStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button backButton, Group acceptedGroup, TextView acceptedTimeText, ImageView shareIcon
        , Button closeButton, ImageView imageView17, TextView statusLabel, TextView otpLabel
        , ProgressBar progressBar, ScrollView scrollView5, TextView titleText, TextView otpText
        , TextView text68Text, TextView text69Text, TextView timerLabel, TextView launchStatusText
        , View dividerView, Group waitingGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.shareIcon = shareIcon;
        this.closeButton = closeButton;
        // The progressBar argument is stored under the field name progressBar2, so code that
        // reaches the progress bar through this class must use that name.
        this.progressBar2 = progressBar;
        this.titleText = titleText;
        this.otpText = otpText;
        this.launchStatusText = launchStatusText;
    }
    /**
     * getViewModel returns null until an implementation of this method has stored a model.
     */
    public abstract void setViewModel(TransactionHeaderViewModel viewModel);

    /** The variable's getter: with setViewModel, the screens set it as the property viewModel. */
    public TransactionHeaderViewModel getViewModel() {
        return mViewModel;
    }

}
