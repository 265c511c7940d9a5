/*
 * Declares the view holder for a PIN change form. The constructor hands the binding component,
 * root view and local field count to ViewDataBinding and keeps ten of the views it receives as
 * public final fields, so screens can reach them directly. The ChangePinViewModel lives in
 * mViewModel: subclasses fill it through the abstract setViewModel, and getViewModel returns the
 * last stored model, or null before any set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.ChangePinViewModel;

public abstract class InputFormBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final Button cancelButton;
    public final Button changePinButton;
    public final TextView titleText;
    public final TextInputEditText inputEdit1;
    public final TextInputLayout inputLayout1;
    public final TextView errorText1;
    public final TextInputEditText inputEdit2;
    public final TextView errorText2;
    public final TextInputEditText inputEdit3;
    public ChangePinViewModel mViewModel;

    /**
     * Each field is filled by parameter position, and several parameters share a type, so a caller
     * that swaps two TextInputEditText or TextView arguments still compiles but wires the wrong
     * view.
     */
    public InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIcon, Button cancelButton, Button changePinButton, TextView titleText
        , TextInputEditText inputEdit1, TextInputLayout inputLayout1, TextView errorText1
        , TextInputEditText inputEdit2, TextInputLayout inputLayout2, TextView errorText2
        , TextInputEditText inputEdit3, TextInputLayout inputLayout3, ScrollView scrollView
        , TextView currentPinText, TextView newPinText, TextView confirmPinText, TextView enterOtpText
        , TextView errorSpacing, View mainView, View view11) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.cancelButton = cancelButton;
        this.changePinButton = changePinButton;
        this.titleText = titleText;
        this.inputEdit1 = inputEdit1;
        this.inputLayout1 = inputLayout1;
        this.errorText1 = errorText1;
        this.inputEdit2 = inputEdit2;
        this.errorText2 = errorText2;
        this.inputEdit3 = inputEdit3;
    }
    /**
     * getViewModel only reads mViewModel, so this method is the one place that must store the
     * model.
     */
    public abstract void setViewModel(ChangePinViewModel viewModel);

    public ChangePinViewModel getViewModel() {
        return mViewModel;
    }

}
