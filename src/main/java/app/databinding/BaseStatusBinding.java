/*
 * Abstract base for a PhoneDialViewModel binding that keeps two icons and one text view;
 * StatusBinding passes the views and implements setViewModel().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.PhoneDialViewModel;

public abstract class BaseStatusBinding extends ViewDataBinding {

    // views
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView valueText;

    // variable values
    public PhoneDialViewModel viewModel;

    // methods for setting variables
    public abstract void setViewModel(PhoneDialViewModel phoneDialViewModel);

    /**
     * The valueText field takes the keyText argument, the sixth view; the other four text views,
     * the divider and the spacer are not kept.
     */
    public BaseStatusBinding(Object component, View root, int localFieldCount,
                                ImageView firstIcon, ImageView secondIcon, TextView valueText,
                                TextView labelText, TextView footerText, TextView keyText,
                                TextView titleText, View divider, View spacer) {
        super(component, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.valueText = keyText;
    }
}
