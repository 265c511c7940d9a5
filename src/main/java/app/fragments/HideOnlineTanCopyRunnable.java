package app.fragments;

import android.view.View;
import android.widget.LinearLayout;

public final class HideOnlineTanCopyRunnable implements Runnable {
    public final OtpWhenOnlineFragment fragment;

    public HideOnlineTanCopyRunnable(OtpWhenOnlineFragment x0) {
        fragment = x0;
    }

    @Override
    public final void run() {
        LinearLayout linearLayout = OtpWhenOnlineFragment.getBinding(this.fragment).tanCopyLinLay;
        // GONE, so the copy hint is removed from layout, not only hidden.
        linearLayout.setVisibility(View.GONE);
    }
}
