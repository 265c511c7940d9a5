/*
 * Abstract data-binding holder for the PIN change layout: two input fields, their buttons, a back
 * icon, a title and an error text, tied to a CreatePinViewModel. PasswordChangeBindingImpl passes
 * the views from its bindings array into the constructor and implements setViewModel. Only the
 * views assigned in the constructor become fields; the others are accepted so that the argument
 * positions line up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.CreatePinViewModel;

public abstract class PasswordChangeBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final TextInputEditText confirmField;
    public final TextView confirmError;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText passwordField;
    public final ImageView backIcon;

    public final Button submitButton;

    public final TextView titleView;


    public CreatePinViewModel viewModel;

    public abstract void setViewModel(CreatePinViewModel createPinViewModel);

    /**
     * The argument order must match the casts in PasswordChangeBindingImpl. The int is the number
     * of observed local fields; the subclass passes 2, one each for the pin and pinConfirm
     * LiveData.
     */
    public PasswordChangeBinding(Object obj, View view, int i2, Button button, ImageView imageView, TextView textView, TextInputEditText textInputEditText, TextInputLayout textInputLayout, ConstraintLayout constraintLayout, Button button2, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view2, View view3) {
        super(obj, view, i2);
        this.submitButton = button;
        this.backIcon = imageView;
        this.titleView = textView;
        this.passwordField = textInputEditText;
        this.passwordLayout = textInputLayout;
        this.confirmButton = button2;
        this.confirmField = textInputEditText2;
        this.confirmError = textView2;
    }
}
