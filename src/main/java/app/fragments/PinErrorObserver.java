package app.fragments;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class PinErrorObserver<T> implements androidx.lifecycle.Observer {
    public final LoginPopUpDialog owner;

    public PinErrorObserver(LoginPopUpDialog loginPopUpDialog) {
        this.owner = loginPopUpDialog;
    }

    @Override
    public void onChanged(Object value) {
        // The Integer goes to getString(int), and the result is shown in pinErrorTv. A null
        // value fails the not-null check first.
        Integer it = (Integer) value;
        TextView textView = LoginPopUpDialog.getBinding(this.owner).messageView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.pinErrorTv");
        Fragment fragment = this.owner;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        textView.setText(fragment.getString(it.intValue()));
    }
}
