/*
 * Abstract binding base that keeps two views of its layout, an ImageView in button and a Button in
 * api, plus a cardState slot for a ForgotPinViewModel. The super call hands localFieldCount to
 * ViewDataBinding, and storing the state is left to subclasses through setCardState.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ForgotPinViewModel;

public abstract class BaseCardBinding extends ViewDataBinding
{
  public ForgotPinViewModel cardState;
  public final ImageView button;
  public final Button api;

  public BaseCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView button, Button api, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, View view1, View view2)
  {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.api = api;
  }

  public abstract void setCardState(ForgotPinViewModel cardState);
}
