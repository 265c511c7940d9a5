/*
 * Abstract binding base that keeps three views of its layout and a codeState slot for a
 * BrandTitleViewModel: a Button in aCompat, an ImageView in aConstraint and a TextView in button.
 * Subclasses fill the state through setCodeState.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.BrandTitleViewModel;

public abstract class BaseCodeBinding extends ViewDataBinding
{
  public final Button aCompat;
  public final ImageView aConstraint;
  public final TextView button;

  public BrandTitleViewModel codeState;

  public BaseCodeBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ImageView aConstraint, Button aCompat, TextView button, TextView textView, View view)
  {
    super(bindingComponent, root, localFieldCount);
    this.aConstraint = aConstraint;
    this.aCompat = aCompat;
    this.button = button;
  }

  public abstract void setCodeState(BrandTitleViewModel codeState);
}
