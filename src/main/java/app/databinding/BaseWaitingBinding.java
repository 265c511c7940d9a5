/*
 * Abstract base for a DetailViewModel binding whose constructor takes the same parameter list as
 * BaseAcceptedBinding; it keeps two buttons, a progress bar and four text views and leaves
 * setViewModel() to the concrete class.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.DetailViewModel;

public abstract class BaseWaitingBinding extends ViewDataBinding {

    // views
    public final Button primaryButton;
    public final TextView titleText;
    public final Button secondaryButton;
    public final ProgressBar progressBar;
    public final TextView messageText;
    public final TextView timeText;
    public final TextView secondsText;

    // variable values
    public DetailViewModel viewModel;

    // methods for setting variables
    public abstract void setViewModel(DetailViewModel detailViewModel);

    /**
     * Assignment is by position: titleText takes acceptedTimeText, messageText takes secondsText,
     * timeText takes titleText and secondsText takes timerText. Both groups and the close icon,
     * subtitle, timeText argument and divider are dropped.
     */
    public BaseWaitingBinding(Object component, View root, int localFieldCount,
                                 Button primaryButton, Group acceptedGroup, TextView acceptedTimeText,
                                 ImageView closeIcon, Button secondaryButton, ProgressBar progressBar,
                                 TextView secondsText, TextView titleText, TextView subtitleText,
                                 TextView timerText, TextView timeText, View divider, Group waitingGroup) {
        super(component, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.titleText = acceptedTimeText;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.messageText = secondsText;
        this.timeText = titleText;
        this.secondsText = timerText;
    }
}
