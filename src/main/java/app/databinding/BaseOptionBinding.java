/*
 * Abstract base for a LoginTypeViewModel binding. It keeps three icons, the root ConstraintLayout,
 * two MaterialButtons and a Space out of the twelve views its constructor receives, and leaves
 * setViewModel() to the concrete class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.LoginTypeViewModel;

public abstract class BaseOptionBinding extends ViewDataBinding {

    // views
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ConstraintLayout rootLayout;
    public final MaterialButton confirmButton;
    public final MaterialButton cancelButton;
    public final Space spacer;

    // variable values
    public LoginTypeViewModel viewModel;

    // methods for setting variables
    public abstract void setViewModel(LoginTypeViewModel loginTypeViewModel);

    /**
     * Fields are assigned by position. The labelText, relativeLayout, closeIcon, footerText and
     * titleText arguments are accepted but not stored.
     */
    public BaseOptionBinding(Object component, View root, int localFieldCount,
                                ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
                                TextView labelText, ConstraintLayout rootLayout, MaterialButton confirmButton,
                                RelativeLayout relativeLayout, MaterialButton cancelButton, Space spacer,
                                ImageView closeIcon, TextView footerText, TextView titleText) {
        super(component, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.spacer = spacer;
    }
}
