/*
 * Abstract binding base for a token screen. It holds the screen's image buttons, copy and close
 * controls, a ProgressBar, timer texts, a copy row LinearLayout and a divider, plus tokenState for
 * an OtpConfirmViewModel. OtpWhenOnlineBinding extends it, passing the mapped views to this
 * constructor and implementing setTokenState to store the model and queue a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.OtpConfirmViewModel;

public abstract class BaseTokenBinding extends ViewDataBinding
{
  /**
   * OtpWhenOnlineBinding's executeBindings reads this field when it wires click listeners.
   * Assigning it directly skips the dirty bit that setTokenState raises, so no rebind follows.
   */
  public OtpConfirmViewModel tokenState;
  public final ImageView arrowImageView;
  public final ImageView copyTextImageView;
  public final ImageView copyImageView;
  public final TextView closeTextView;
  public final ImageView closeImageView;
  public final TextView copyTextView;
  public final ProgressBar progressBar;
  public final TextView remainingText;
  public final LinearLayout tanCopyLinLay;
  public final TextView timerTextTv;
  public final TextView timerText;
  public final View dividerView;

  /**
   * Many arguments share a type, so a swapped argument still compiles; order must follow the
   * subclass casts. remainingText, timerText and dividerView hold remainingTimeTitleTv,
   * tokenTitleTv and view10.
   */
  public BaseTokenBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrowImageView, ImageView copyTextImageView, ImageView imageArrow, ImageView copyImageView, TextView closeTextView, ImageView closeImageView, TextView copyTextView, ProgressBar progressBar, TextView remainingTimeTitleTv, TextView tanCopiedTv, LinearLayout tanCopyLinLay, TextView textView18, TextView textView19, TextView timerTextTv, TextView tokenTitleTv, View view10, View view8)
  {
    super(bindingComponent, root, localFieldCount);
    this.arrowImageView = arrowImageView;
    this.copyTextImageView = copyTextImageView;
    this.copyImageView = copyImageView;
    this.closeTextView = closeTextView;
    this.closeImageView = closeImageView;
    this.copyTextView = copyTextView;
    this.progressBar = progressBar;
    this.remainingText = remainingTimeTitleTv;
    this.tanCopyLinLay = tanCopyLinLay;
    this.timerTextTv = timerTextTv;
    this.timerText = tokenTitleTv;
    this.dividerView = view10;
  }

  public abstract void setTokenState(OtpConfirmViewModel tokenState);
}
