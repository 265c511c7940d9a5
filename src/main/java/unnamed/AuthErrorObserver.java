/*
 * Shows string resources posted by a LiveData on the manual user ID activation screen. Each
 * instance is tied to one fragment and to a branch number that picks the target view. The observed
 * value is taken as a string resource ID and resolved with the fragment's getString before it is
 * displayed.
 */
package unnamed;

import app.fragments.ActivationManualUserIdFragment;

import androidx.lifecycle.Observer;

public final class AuthErrorObserver implements Observer {
    public final int branch;
    public final Object fragment;

    public AuthErrorObserver(int branch, Object fragment) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override 
    public final void onChanged(Object value) {
        // Branch 0 writes to headerText and branch 1 to statusText; any other branch number throws
        // a NullPointerException.
        switch (this.branch) {
            case 0:
                Integer messageId = (Integer) value;
                ActivationManualUserIdFragment.getBinding((ActivationManualUserIdFragment) this.fragment).headerText.setText(((ActivationManualUserIdFragment) this.fragment).getString(messageId.intValue()));
                return;
            case 1:
                Integer messageId2 = (Integer) value;
                ActivationManualUserIdFragment.getBinding((ActivationManualUserIdFragment) this.fragment).statusText.setText(((ActivationManualUserIdFragment) this.fragment).getString(messageId2.intValue()));
                return;
            default:
                throw null;
        }
    }
}
