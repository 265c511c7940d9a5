/*
 * Abstract holder for the views of the PIN permission layout bound to an ActivationViewModel. A
 * subclass such as PinPermissionViewBindingImpl passes fourteen views in, of which only seven stay
 * reachable through fields. The subclass also supplies setViewModel, which fills mViewModel for
 * getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ActivationViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PasswordViewBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final ImageView logoImage;
    public final Button cancelButton;
    public final TextView titleText;
    public final TextInputEditText passwordInput;
    public final TextView errorText;
    public final ImageView iconImage;
    /**
     * Written by the subclass's setViewModel. It is null until then, so getViewModel returns null
     * before a model is set.
     */
    public ActivationViewModel mViewModel;

    /**
     * mainView, passwordTil, permissionTitleTv, pinContentTitle, secplusTitleTv, view3 and view34
     * are accepted but not stored.
     */
    public PasswordViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, ImageView logoImage, ConstraintLayout mainView, Button cancelButton, TextView titleText, TextInputEditText passwordInput, TextInputLayout passwordTil, TextView permissionTitleTv, TextView pinContentTitle, TextView errorText, TextView secplusTitleTv, ImageView iconImage, View view3, View view34) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.logoImage = logoImage;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.passwordInput = passwordInput;
        this.errorText = errorText;
        this.iconImage = iconImage;
    }

    public abstract void setViewModel(ActivationViewModel viewModel);

    public ActivationViewModel getViewModel() {
        return mViewModel;
    }
}
