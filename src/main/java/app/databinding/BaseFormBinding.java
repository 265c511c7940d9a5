/*
 * Abstract base for a form binding tied to a CustomLoginViewModel. It keeps fourteen view fields
 * chosen from the eighteen views passed to its constructor and leaves setViewModel() to the
 * concrete class.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.CustomLoginViewModel;

public abstract class BaseFormBinding extends ViewDataBinding {

    // views
    public final ImageView backIcon;
    public final TextView titleText;
    public final ImageView logoIcon;
    public final ImageView helpIcon;
    public final Button submitButton;
    public final ImageView clearIcon;
    public final TextInputEditText inputField;
    public final TextView errorText;
    public final ConstraintLayout rootLayout;
    public final ImageView flagIcon;
    public final Space topSpace;
    public final Space bottomSpace;
    public final TextView labelText;
    public final AppCompatSpinner userSpinner;

    // variable values
    public CustomLoginViewModel viewModel;

    // methods for setting variables
    public abstract void setViewModel(CustomLoginViewModel customLoginViewModel);

    /**
     * Fields are assigned by position, so the caller's cast order must match this list. clearIcon
     * takes iconView, labelText takes the hintText argument and userSpinner takes countrySpinner.
     * The inputLayout, relativeLayout, labelText and footerText arguments are not stored.
     */
    public BaseFormBinding(Object component, View root, int localFieldCount,
                              ImageView backIcon, TextView titleText, ImageView logoIcon,
                              ImageView helpIcon, Button submitButton, ImageView iconView,
                              TextInputEditText inputField, TextInputLayout inputLayout, TextView errorText,
                              RelativeLayout relativeLayout, ConstraintLayout rootLayout, ImageView flagIcon,
                              Space topSpace, Space bottomSpace, TextView labelText, TextView hintText,
                              TextView footerText, AppCompatSpinner countrySpinner) {
        // localFieldCount tells ViewDataBinding how many observed local-field slots the concrete
        // binding registers.
        super(component, root, localFieldCount);
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.logoIcon = logoIcon;
        this.helpIcon = helpIcon;
        this.submitButton = submitButton;
        clearIcon = iconView;
        this.inputField = inputField;
        this.errorText = errorText;
        this.rootLayout = rootLayout;
        this.flagIcon = flagIcon;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.labelText = hintText;
        this.userSpinner = countrySpinner;
    }
}
