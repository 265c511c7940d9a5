/*
 * Holds the views of the change-name layout together with the AliasViewModel bound into them;
 * ChangeNameBinding supplies the views from its mapped bindings array and drives the updates. The
 * constructor forwards the component, root and field count to ViewDataBinding and keeps nine views
 * in public final fields.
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

import app.viewmodel.AliasViewModel;

public abstract class ChangeNameBaseBinding extends ViewDataBinding {
  /**
   * Mutable so that setViewModel in the subclass can swap the model and request a rebind.
   */
  public AliasViewModel viewModel;
  public final ImageView avatarView;
  public final Button confirmButton;
  public final ImageView closeIcon;
  public final TextView titleView;
  public final TextView messageView;
  public final TextView cancelView;
  public final TextView hintView;
  public final TextInputEditText aliasInput;
  public final View dividerView;

  public ChangeNameBaseBinding(Object bindingComponent, View mapRoot,
      int localFieldCount, ImageView avatarView,
      Button confirmButton,
      ImageView closeIcon,
      ConstraintLayout constraintLayout,
      TextView titleView,
      TextView messageView,
      TextView cancelView,
      TextView hintView,
      TextInputEditText aliasInput,
      TextInputLayout aliasEditTextLayout,
      View dividerView, View spacerView
    ) {
    super(bindingComponent, mapRoot, localFieldCount);

    this.avatarView = avatarView;
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.titleView = titleView;
    this.messageView = messageView;
    this.cancelView = cancelView;
    this.hintView = hintView;
    // aliasInput is the text field whose content the subclass two-way binds to the model's alias
    // LiveData.
    this.aliasInput = aliasInput;
    this.dividerView = dividerView;
  }

  public abstract void setViewModel(AliasViewModel viewModel);
}
