package app.fragments;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Hides the tan copy layout again
 */
public final class TanCopyHider implements Runnable {
    public final WebToAppOtpFragment owner;


    @Override
    public final void run() {
        LinearLayout linearLayout = WebToAppOtpFragment.getBinding(this.owner).tanCopyLinLay;
        // GONE, so the layout stops taking space as well as being hidden.
        linearLayout.setVisibility(View.GONE);
    }

    public TanCopyHider(WebToAppOtpFragment n) {
        this.owner = n;
    }
}
