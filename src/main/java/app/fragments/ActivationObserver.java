/*
 * Reacts to one-shot button clicks from the manual user id activation screen. Continue reads the
 * user id and activation code from the owner fragment's view model and asks the fragment's
 * AuthCallback to show the PIN selection screen. Close calls setCounter() on the same listener,
 * and other ids do nothing.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.auth.callback.AuthCallback;
import app.ui.model.activation.PinSelectionModel;
import app.util.SingleEvent;

/**
 * Handles observation of single event LiveData<Int>
 */
public final class ActivationObserver<T> implements Observer<SingleEvent<Integer>> {
    public final  ActivationManualUserIdFragment owner;


    @Override
    public final void onChanged(SingleEvent<Integer> singleEvent) {
        // A null result from consume() means nothing below is handled.
        Number v = (Integer) singleEvent.consume();
        if (v != null) {
            int viewId = v.intValue();
            if (viewId != R.id.close_iv) {
                if (viewId == R.id.continue_btn) {
                    AuthCallback listener = ActivationManualUserIdFragment.getListener(this.owner);
                    Object value = this.owner.getViewModel().getUserId().getValue();
                    String str = (String) value;
                    Object value2 = this.owner.getViewModel().getUserId().getValue();
                    String str2 = (String) value2;
                    Object value3 = this.owner.getViewModel().getActivationCode().getValue();
                    // The view model values are read when the click arrives, so the model carries
                    // what the fields hold at that moment. A value that is not a String makes the
                    // casts throw ClassCastException.
                    listener.showScreen(new PinSelectionModel(str, str2, (String) value3));
                }
                return;
            }
            ActivationManualUserIdFragment.getListener(this.owner).setCounter();
        }
    }

    public ActivationObserver(ActivationManualUserIdFragment n) {
        this.owner = n;
    }
}
