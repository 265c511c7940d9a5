/*
 * Abstract holder for the views of a PIN entry layout tied to a PinEntryViewModel. It keeps nine
 * of the fifteen views passed to its constructor and leaves setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.PinEntryViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PinInputViewBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final Button cancelButton;
    public final ImageView eyeIcon;
    public final TextInputEditText passwordInput;
    public final ImageView clearIcon;
    public final Space spacer;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Unlike the other bindings this field is named viewModel and has no getter; this class
     * neither assigns nor reads it.
     */
    public PinEntryViewModel viewModel;

    /**
     * Several fields take another parameter under a different name: passwordInput holds pinInput,
     * spacer holds outerSpacer, progressBar holds pinTimeRing, titleText holds pinOuter and
     * subtitleText holds pinSub. pinTil, errorTv, pinInstructions, headerLabel, pinTimeLeft and
     * middleSpacer are dropped.
     */
    public PinInputViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmBtn, Button cancelBtn, ImageView eyeToggle, TextInputEditText pinInput, ImageView clearIcon, Space outerSpacer, TextInputLayout pinTil, TextView errorTv, TextView pinInstructions, TextView headerLabel, TextView pinTimeLeft, ProgressBar pinTimeRing, TextView pinOuter, TextView pinSub, View middleSpacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmBtn;
        this.cancelButton = cancelBtn;
        this.eyeIcon = eyeToggle;
        this.passwordInput = pinInput;
        this.clearIcon = clearIcon;
        this.spacer = outerSpacer;
        this.progressBar = pinTimeRing;
        this.titleText = pinOuter;
        this.subtitleText = pinSub;
    }

    public abstract void setViewModel(PinEntryViewModel viewModel);
}
