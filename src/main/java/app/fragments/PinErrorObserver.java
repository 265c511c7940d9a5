package app.fragments;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class PinErrorObserver<T> implements l.o.s_2 {
    public final LoginPopUpDialog owner;

    public PinErrorObserver(LoginPopUpDialog loginPopUpDialog) {
        this.owner = loginPopUpDialog;
    }

    @Override
    public void a(Object value) {
        // The Integer goes to the owner's a(int), and the result is shown in pinErrorTv. A null
        // value fails the not-null check first.
        Integer it = (Integer) value;
        TextView textView = LoginPopUpDialog.getBinding(this.owner).pinErrorTv;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.pinErrorTv");
        Fragment fragment = this.owner;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        textView.setText(fragment.a(it.intValue()));
    }
}
