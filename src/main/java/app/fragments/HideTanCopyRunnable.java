/*
 * Hides the tanCopyLinLay layout in an OtpWithDataFragment's binding when run, by setting it to
 * GONE so that it also gives up its space in the layout.
 */
package app.fragments;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class HideTanCopyRunnable implements Runnable {
    public final OtpWithDataFragment owner;

    public HideTanCopyRunnable(OtpWithDataFragment otpWithDataFragment) {
        this.owner = otpWithDataFragment;
    }

    @Override
    public final void run() {
        LinearLayout linearLayout = OtpWithDataFragment.getBinding(this.owner).tanCopyLinLay;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.tanCopyLinLay");
        linearLayout.setVisibility(View.GONE);
    }
}
