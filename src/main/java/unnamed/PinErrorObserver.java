/*
 * Updates the three message views of the change PIN screen from LiveData, with the branch number
 * picking both the view and the rule for showing it. Observed values are string resource IDs
 * resolved through the fragment's getString. Branches 0 and 1 depend on the fragment's
 * pinChangePending flag, while branch 2 depends on the view model's submitEnabled value.
 */
package unnamed;

import android.widget.TextView;

import app.fragments.ChangePinFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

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
                // While pinChangePending is true, errorText1 is cleared instead of showing the
                // posted message. Once the flag is false, the next posted ID is resolved and
                // shown.
                if (((ChangePinFragment) this.fragment).pinChangePending) {
                    TextView errorView = ChangePinFragment.getBinding((ChangePinFragment) this.fragment).errorText1;
                    errorView.setText("");
                } else {
                    TextView errorView = ChangePinFragment.getBinding((ChangePinFragment) this.fragment).errorText1;
                    errorView.setText(((ChangePinFragment) this.fragment).getString(messageId.intValue()));
                }
                return;
            case 1:
                Integer messageId2 = (Integer) value;
                // Applies the same rule as branch 0, this time to errorText2.
                if (((ChangePinFragment) this.fragment).pinChangePending) {
                    TextView errorView = ChangePinFragment.getBinding((ChangePinFragment) this.fragment).errorText2;
                    errorView.setText("");
                } else {
                    TextView errorView = ChangePinFragment.getBinding((ChangePinFragment) this.fragment).errorText2;
                    errorView.setText(((ChangePinFragment) this.fragment).getString(messageId2.intValue()));
                }
                return;
            case 2:
                Integer messageId3 = (Integer) value;
                Object confirmEnabled = ChangePinFragment.getViewModel((ChangePinFragment) this.fragment).getSubmitEnabled().getValue();
                // A true value shows the message in titleText and a false value clears it, so an
                // ID posted while submit is disabled leaves the title empty. A null value throws
                // through Intrinsics.throwNpe before any text changes.
                if (confirmEnabled != null) {
                    if ((Boolean) confirmEnabled) {
                        TextView errorView = ChangePinFragment.getBinding((ChangePinFragment) this.fragment).titleText;
                        errorView.setText(((ChangePinFragment) this.fragment).getString(messageId3.intValue()));
                    } else {
                        TextView errorView = ChangePinFragment.getBinding((ChangePinFragment) this.fragment).titleText;
                        Intrinsics.checkNotNullExpressionValue((Object) errorView, "binding.confPinErrorTv");
                        errorView.setText("");
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                return;
            default:
                // Any branch other than 0, 1 or 2 throws a NullPointerException.
                throw null;
        }
    }
}
