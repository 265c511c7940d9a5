/*
 * Delayed task that hides the copied-TAN notice on the optic OTP screen.
 */
package app.fragments;

import android.view.View;
import android.widget.LinearLayout;

public final class HideCopiedTanRunnable implements Runnable {
    public final SecOpticOtpFragment fragment;

    public HideCopiedTanRunnable(SecOpticOtpFragment x0) {
        fragment = x0;
    }

    @Override
    public final void run() {
        // The binding is read when the task runs, not when it is posted.
        LinearLayout linearLayout = SecOpticOtpFragment.getBinding(this.fragment).tanCopyLinLay;
        // GONE, so the copied-TAN hint leaves the layout.
        linearLayout.setVisibility(View.GONE);
    }
}
