/*
 * Abstract data-binding holder for a form layout with a title, an icon, a text input, a message,
 * an action button and a user spinner, tied to a LoginPopUpViewModel. A subclass supplies the
 * views to the constructor and implements setViewModel. The constructor keeps only some of the
 * views it is given as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.LoginPopUpViewModel;

public abstract class FormBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView showFpBtn;
    public final ImageView iconView;
    public final TextInputEditText inputField;
    public final TextView messageView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final AppCompatSpinner userSpinner;
    public LoginPopUpViewModel viewModel;

    public abstract void setViewModel(LoginPopUpViewModel loginPopUpViewModel);

    /**
     * Arguments are matched by position: textView2, textInputLayout and textView4 are accepted but
     * not stored. The int goes to ViewDataBinding as the number of observed local fields.
     */
    public FormBinding(Object obj, View view, int i2, TextView textView, ImageView imageView, TextView textView2, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView3, Button button, TextView textView4, TextView textView5, ImageView imageView2, AppCompatSpinner spinnerField) {
        super(obj, view, i2);
        this.titleView = textView;
        this.iconView = imageView;
        this.inputField = textInputEditText;
        this.messageView = textView3;
        this.actionButton = button;
        this.subtitleView = textView5;
        this.showFpBtn = imageView2;
        this.userSpinner = spinnerField;
    }
}
