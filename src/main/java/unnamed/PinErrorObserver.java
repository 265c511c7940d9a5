package unnamed;

import android.widget.TextView;

import app.ui.auth.fragments.PinChangeFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes a message id to one of three PIN error labels of a PinChangeFragment: branch 0 current,
 * branch 1 new, branch 2 confirmation.
 */
public final class PinErrorObserver implements Observer {
    public final int branch;
    public final Object fragment;

    public PinErrorObserver(int branch, Object fragment) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override 
    public final void onChanged(Object value) {
        switch (this.branch) {
            case 0:
                Integer messageId = (Integer) value;
                // While a PIN change is pending, the label is cleared and the incoming message id
                // is ignored.
                if (PinChangeFragment.pinChangePending((PinChangeFragment) this.fragment)) {
                    TextView errorView = PinChangeFragment.getBinding((PinChangeFragment) this.fragment).currPinErrorTv;
                    errorView.setText("");
                } else {
                    TextView errorView = PinChangeFragment.getBinding((PinChangeFragment) this.fragment).currPinErrorTv;
                    errorView.setText(((PinChangeFragment) this.fragment).getString(messageId.intValue()));
                }
                return;
            case 1:
                Integer messageId2 = (Integer) value;
                if (PinChangeFragment.pinChangePending((PinChangeFragment) this.fragment)) {
                    TextView errorView = PinChangeFragment.getBinding((PinChangeFragment) this.fragment).newPinErrorTv;
                    errorView.setText("");
                } else {
                    TextView errorView = PinChangeFragment.getBinding((PinChangeFragment) this.fragment).newPinErrorTv;
                    errorView.setText(((PinChangeFragment) this.fragment).getString(messageId2.intValue()));
                }
                return;
            case 2:
                Integer messageId3 = (Integer) value;
                // The confirmation error only shows while the confirm field is enabled; otherwise
                // the label is cleared.
                Object confirmEnabled = PinChangeFragment.getViewModel((PinChangeFragment) this.fragment).isConfirmPinEnabled().getValue();
                // A null enabled state never reaches the label, because the else path ends in
                // throw null.
                if (confirmEnabled != null) {
                    if ((Boolean) confirmEnabled) {
                        TextView errorView = PinChangeFragment.getBinding((PinChangeFragment) this.fragment).confPinErrorTv;
                        errorView.setText(((PinChangeFragment) this.fragment).getString(messageId3.intValue()));
                    } else {
                        TextView errorView = PinChangeFragment.getBinding((PinChangeFragment) this.fragment).confPinErrorTv;
                        Intrinsics.checkNotNullExpressionValue((Object) errorView, "binding.confPinErrorTv");
                        errorView.setText("");
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                return;
            // Any other branch value throws NullPointerException.
            default:
                throw null;
        }
    }
}
