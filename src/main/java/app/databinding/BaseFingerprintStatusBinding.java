/*
 * Abstract binding base for a layout with two ConstraintLayout panels, fpNormalLayout and
 * fpChangedLayout, and their text and icon views. It declares no state variable, so a subclass
 * only has to pass the mapped views to the constructor in its order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFingerprintStatusBinding extends ViewDataBinding
{
  public final TextView cancelTv;
  public final ConstraintLayout fpChangedLayout;
  public final ConstraintLayout fpNormalLayout;
  public final ImageView statusIcon;
  public final TextView fpStatusTv;
  public final TextView invalidatedOkTv;
  public final TextView textView20;
  public final TextView textView21;
  public final TextView titleTv;

  /**
   * Two fields take other names than their arguments: statusIcon receives itemFingerprintStatusFp
   * and fpStatusTv receives itemFingerprintStatusStatus. Eight of the nine views share a type with
   * another argument, so a caller that swaps two of them still compiles.
   */
  public BaseFingerprintStatusBinding(Object bindingComponent, View root, int localFieldCount, TextView cancelTv, ConstraintLayout fpChangedLayout, ConstraintLayout fpNormalLayout, ImageView itemFingerprintStatusFp, TextView itemFingerprintStatusStatus, TextView invalidatedOkTv, TextView textView20, TextView textView21, TextView titleTv)
  {
    super(bindingComponent, root, localFieldCount);
    this.cancelTv = cancelTv;
    this.fpChangedLayout = fpChangedLayout;
    this.fpNormalLayout = fpNormalLayout;
    this.statusIcon = itemFingerprintStatusFp;
    this.fpStatusTv = itemFingerprintStatusStatus;
    this.invalidatedOkTv = invalidatedOkTv;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.titleTv = titleTv;
  }
}
