package app.fragments;

import android.widget.LinearLayout;

/**
 * Hides the tan copy layout again
 */
public final class TanCopyHider implements Runnable {
    public final WebToAppOtpFragment owner;


    @Override
    public final void run() {
        LinearLayout linearLayout = WebToAppOtpFragment.getBinding(this.owner).tanCopyLinLay;
        // 8 is View.GONE, so the layout stops taking space as well as being hidden.
        linearLayout.setVisibility(8);
    }

    public TanCopyHider(WebToAppOtpFragment n) {
        this.owner = n;
    }
}
