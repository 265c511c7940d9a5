/*
 * Keeps eleven of the twenty views handed to its constructor as final fields. It also holds a
 * FlickerViewModel in mPresenter for a subclass to set through setPresenter. Three views are
 * stored under names that differ from their parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.FlickerViewModel;

/**
 * Base for the scanned-code OTP layout (sec_optic_otp_fragment), bound to a FlickerViewModel.
 * The constructor takes the layout's views in the order OrderDetailBindingImpl passes them; the
 * views the binding, the screen and its observers use are kept.
 */
public abstract class ResultBaseBinding extends ViewDataBinding {
    public final ImageView leftIconView;
    public final ImageView rightIconView;
    public final TextView midTv;
    public final TextView secondsTv;
    public final LinearLayout tanCopyLinLay;
    public final ProgressBar timerProgressBar;
    public final TextView orderTypeTv;
    public final TextView bdeOneTypeTv;
    public final TextView bdeOneCodeTv;
    public final TextView bdeTwoType;
    public final TextView bdeTwoCodeTv;

    /**
     * Starts null until a subclass's setPresenter fills it.
     */
    public FlickerViewModel mPresenter;

    /**
     * Parameter order must match the caller's casts exactly. A swapped pair of the same type, such
     * as two TextViews, would still compile and bind the wrong views.
     */
    public ResultBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView bdeOneCodeTv, TextView bdeOneTypeTv, TextView bdeTwoCodeTv, TextView bdeTwoType,
            ImageView closeBtn, ImageView copyTanIv, ImageView imageArrow, TextView orderTypeTv, TextView otpTv,
            TextView secondsTv, TextView tanCopiedTv, LinearLayout tanCopyLinLay, TextView textView28,
            TextView textView65, TextView textView71, TextView textView73, ProgressBar timerProgressBar,
            TextView titleTv, View view12, View view9) {
        super(bindingComponent, root, localFieldCount);
        // closeBtn becomes leftIconView, copyTanIv becomes rightIconView and otpTv becomes midTv;
        // the other kept views keep their parameter names.
        this.leftIconView = closeBtn;
        this.rightIconView = copyTanIv;
        this.midTv = otpTv;
        this.secondsTv = secondsTv;
        this.tanCopyLinLay = tanCopyLinLay;
        this.timerProgressBar = timerProgressBar;
        this.orderTypeTv = orderTypeTv;
        this.bdeOneTypeTv = bdeOneTypeTv;
        this.bdeOneCodeTv = bdeOneCodeTv;
        this.bdeTwoType = bdeTwoType;
        this.bdeTwoCodeTv = bdeTwoCodeTv;
    }

    public abstract void setPresenter(FlickerViewModel presenter);
}
