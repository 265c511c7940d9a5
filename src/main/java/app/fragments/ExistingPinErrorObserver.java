package app.fragments;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.databinding.PasswordViewBinding;

public final class ExistingPinErrorObserver<T> implements androidx.lifecycle.Observer {
    public final ActivationUseExistingPinFragment fragment;

    public ExistingPinErrorObserver(ActivationUseExistingPinFragment activationUseExistingPinFragment) {
        this.fragment = activationUseExistingPinFragment;
    }

    @Override
    public void onChanged(Object o) {
        // The value is a string id that getString(int) puts in the error text. If binding is
        // null, the method throws instead of updating the text.
        Integer num = (Integer) o;
        PasswordViewBinding binding = this.fragment.binding;
        if (binding != null) {
            TextView textView = binding.errorText;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) textView, "binding.pinErrorTv");
            Fragment activationUseExistingPinFragment = this.fragment;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) num, "it");
            textView.setText(activationUseExistingPinFragment.getString(num.intValue()));
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
