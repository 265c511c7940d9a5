package app.fragments;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.databinding.PasswordViewBinding;

public final class PinErrorObserver2<T> implements l.o.s_2 {
    public final ActivationUseExistingPinFragment fragment;

    public PinErrorObserver2(ActivationUseExistingPinFragment activationUseExistingPinFragment) {
        this.fragment = activationUseExistingPinFragment;
    }

    @Override
    public void a(Object o) {
        // The value is a resource id that goes through a(int) into the error text. If binding is
        // null, the method throws instead of updating the text.
        Integer num = (Integer) o;
        PasswordViewBinding binding = this.fragment.binding;
        if (binding != null) {
            TextView textView = binding.errorText;
            p.u.c.h.a((Object) textView, "binding.pinErrorTv");
            Fragment activationUseExistingPinFragment = this.fragment;
            p.u.c.h.a((Object) num, "it");
            textView.setText(activationUseExistingPinFragment.a(num.intValue()));
            return;
        }
        p.u.c.h.b("binding");
        throw null;
    }
}
