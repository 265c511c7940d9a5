/*
 * Shows password error messages from LiveData on the manual password screen, with the branch
 * number choosing which view an instance fills. Observed values are string resource IDs resolved
 * through the fragment's getString.
 */
package unnamed;

import android.widget.TextView;

import app.fragments.ManualPasswordFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordErrorObserver implements Observer {
    public final int branch;
    public final Object fragment;

    public PasswordErrorObserver(int branch, Object fragment) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override 
    public final void onChanged(Object value) {
        switch (this.branch) {
            case 0:
                Integer messageId = (Integer) value;
                // Branch 0 shows its message only when the view model's pinValid value is true. If
                // it is false, the current text stays unchanged; if it is null,
                // Intrinsics.throwNpe throws. For example, a message ID that arrives while
                // pinValid is false is dropped rather than kept for later.
                Object confirmVisible = ManualPasswordFragment.getViewModel((ManualPasswordFragment) this.fragment).getPinValid().getValue();
                if (confirmVisible != null) {
                    if ((Boolean) confirmVisible) {
                        TextView errorView = ManualPasswordFragment.getBinding((ManualPasswordFragment) this.fragment).titleView;
                        Intrinsics.checkNotNullExpressionValue((Object) errorView, "binding.confPaswdErrorTv");
                        errorView.setText(((ManualPasswordFragment) this.fragment).getString(messageId.intValue()));
                        return;
                    }
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            case 1:
                Integer messageId2 = (Integer) value;
                TextView errorView = ManualPasswordFragment.getBinding((ManualPasswordFragment) this.fragment).confirmError;
                // Branch 1 writes its message unconditionally and never consults pinValid.
                Intrinsics.checkNotNullExpressionValue((Object) errorView, "binding.paswdErrorTv");
                errorView.setText(((ManualPasswordFragment) this.fragment).getString(messageId2.intValue()));
                return;
            default:
                // Any branch other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
