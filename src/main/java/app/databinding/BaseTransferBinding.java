/*
 * Abstract binding base for a transfer layout with transferState for a UserDetailsViewModel. It
 * keeps five clickable views and two TextViews: the clickable views are api, the three Buttons
 * buttonBarBarrier2 to buttonBarBarrier4 and the ImageView button. TransferBinding extends it,
 * attaching one shared click listener to the five views and filling both TextViews from the
 * model's LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.UserDetailsViewModel;

public abstract class BaseTransferBinding extends ViewDataBinding
{
  public UserDetailsViewModel transferState;
  public final ImageView api;
  public final Button buttonBarBarrier2;
  public final Button buttonBarBarrier3;
  public final Button buttonBarBarrier4;
  public final ImageView button;

  public final TextView buttonBarButton;
  public final TextView dialog_title_templates;

  public BaseTransferBinding(Object bindingComponent, View root, int localFieldCount, ImageView api, Button buttonBarBarrier2, Button buttonBarBarrier3, Button buttonBarBarrier4, ImageView imageView4, ImageView button, TextView buttonBarButton, TextView textView29, TextView textView30, TextView dialog_title_templates, View view13, View view19)
  {
    super(bindingComponent, root, localFieldCount);
    this.api = api;
    this.buttonBarBarrier2 = buttonBarBarrier2;
    this.buttonBarBarrier3 = buttonBarBarrier3;
    this.buttonBarBarrier4 = buttonBarBarrier4;
    this.button = button;
    this.buttonBarButton = buttonBarButton;
    this.dialog_title_templates = dialog_title_templates;
  }

  public abstract void setTransferState(UserDetailsViewModel transferState);
}
