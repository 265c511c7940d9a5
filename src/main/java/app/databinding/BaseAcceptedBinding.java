/*
 * Abstract base that stores seven of the thirteen views passed to its constructor, plus the bound
 * TransactionDetailsViewModel, and leaves setViewModel() to the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TransactionDetailsViewModel;

public abstract class BaseAcceptedBinding extends ViewDataBinding {

    // views
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView acceptedTimeText;
    public final TextView secondsText;

    // variable values
    public TransactionDetailsViewModel viewModel;

    // methods for setting variables
    public abstract void setViewModel(TransactionDetailsViewModel transactionDetailsViewModel);

    /**
     * Fields are filled by argument position, not by name: titleText takes secondsText, timeText
     * takes titleText, acceptedTimeText takes timerText and secondsText takes timeText. Both
     * groups and the close icon, subtitle and divider are not kept.
     */
    public BaseAcceptedBinding(Object component, View root, int localFieldCount,
                                  Button primaryButton, Group acceptedGroup, TextView acceptedTimeText,
                                  ImageView closeIcon, Button secondaryButton, ProgressBar progressBar,
                                  TextView secondsText, TextView titleText, TextView subtitleText,
                                  TextView timerText, TextView timeText, View divider, Group waitingGroup) {
        super(component, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.titleText = secondsText;
        this.timeText = titleText;
        this.acceptedTimeText = timerText;
        this.secondsText = timeText;
    }
}
