/*
 * Abstract holder for the OtpViewModel layout views used by LaunchStatusViewBindingImpl. Its
 * constructor receives all eighteen views by their layout names and stores nine of them under
 * other names. setViewModel is left to the subclass.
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

import app.viewmodel.OtpViewModel;

public abstract class TimerViewBinding extends ViewDataBinding {
    public final Button titleText;
    public final Group timerGroup;
    public final TextView statusText;
    public final ImageView statusIcon;
    public final Button retryButton;
    public final TextView subtitleText;
    public final ProgressBar progressBar2;
    public final TextView timerTv;
    public final Group acceptedGroup;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it is null before that.
     */
    public OtpViewModel mViewModel;

    /**
     * Mapping from parameter to field: closeButton to titleText, acceptedGroup to timerGroup,
     * acceptedTimeTv to statusText, actionButton to statusIcon, addViewButton to retryButton,
     * parseErrorText to subtitleText and waitingGroup to acceptedGroup. imageView17,
     * launchStatusTv, scrollView5, the textView parameters and view32 are dropped.
     */
    public TimerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button closeButton, Group acceptedGroup, TextView acceptedTimeTv, ImageView actionButton, Button addViewButton, ImageView imageView17, TextView launchStatusTv, TextView parseErrorText, ProgressBar progressBar2, ScrollView scrollView5, TextView textView66, TextView textView67, TextView textView68, TextView textView69, TextView textView72, TextView timerTv, View view32, Group waitingGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = closeButton;
        this.timerGroup = acceptedGroup;
        this.statusText = acceptedTimeTv;
        this.statusIcon = actionButton;
        this.retryButton = addViewButton;
        this.subtitleText = parseErrorText;
        this.progressBar2 = progressBar2;
        this.timerTv = timerTv;
        this.acceptedGroup = waitingGroup;
    }

    public abstract void setViewModel(OtpViewModel viewModel);

    public OtpViewModel getViewModel() {
        return mViewModel;
    }
}
