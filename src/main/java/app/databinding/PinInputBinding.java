/*
 * Holds the five views of the fingerprint PIN sheet as final fields set once by the constructor:
 * the negative and positive button texts, the PIN field, the title and the error text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the PIN sheet that turns fingerprint login on or off
 * (fp_toggle_pin_required_bottom_sheet). It has no variable.
 */
public abstract class PinInputBinding extends ViewDataBinding {
    public final TextView negativeButtonTv;
    public final AppCompatEditText pinEt;
    public final TextView positiveButtonTv;
    public final TextView titleTv;
    public final TextView togPinErrorTv;

    /**
     * Parameter order matches PinBinding's slots 1 to 5: negative button, PIN field, positive
     * button, title, error text.
     */
    public PinInputBinding(Object bindingComponent, View root, int localFieldCount, TextView negativeButtonTv, AppCompatEditText pinEt, TextView positiveButtonTv, TextView titleTv, TextView togPinErrorTv) {
        super(bindingComponent, root, localFieldCount);
        this.negativeButtonTv = negativeButtonTv;
        this.pinEt = pinEt;
        this.positiveButtonTv = positiveButtonTv;
        this.titleTv = titleTv;
        this.togPinErrorTv = togPinErrorTv;
    }
}
