/*
 * Holds the form views that ActivationFormBinding binds and the LoginFormViewModel they read,
 * which subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LoginFormViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBindingBase extends ViewDataBinding {
    public final TextView headerText;
    public final TextInputEditText inputField;
    public final ImageView iconView;
    public final Button actionButton;
    public final TextView statusText;
    public final TextInputEditText secondaryInput;
    /**
     * Read by executeBindings and by the inverse listeners; while it is null, edits are not
     * written back.
     */
    public LoginFormViewModel viewModel;

    /**
     * Fifteen views arrive in the order the subclass reads them from its mapped array; six are
     * kept in fields, and numBindings goes straight to ViewDataBinding.
     */
    public FormBindingBase(Object bindingComponent, View view, int numBindings, TextView headerText, TextInputEditText inputField, TextInputLayout inputLayout, ImageView iconView, ConstraintLayout constraintLayout, Button actionButton, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView statusText, TextInputEditText secondaryInput, TextInputLayout secondaryInputLayout, View spacerView, View dividerView) {
        super(bindingComponent, view, numBindings);
        this.headerText = headerText;
        this.inputField = inputField;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.secondaryInput = secondaryInput;
    }

    /**
     * ActivationFormBinding's version stores the view model, sets dirty bit 4 and requests a
     * rebind.
     */
    public abstract void setViewModel(LoginFormViewModel viewModel);
}
