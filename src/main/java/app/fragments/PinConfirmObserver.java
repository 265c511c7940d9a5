/*
 * Handles one-shot click ids from the screen that asks for a PIN during a transaction. Accept
 * sends the entered PIN with OK through the listener's showDialog and then clears the PIN. Cancel
 * sends CANCEL with an empty PIN through showRequest. The fingerprint button starts fingerprint
 * entry, and other ids do nothing.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import com.selrira.midapp.ast.api.enums.AstConfirmation;
import com.mcbbank.mcb2faapps.R;

import app.auth.callback.AuthCallback;
import app.sdk.model.PinRequiredSdkRequest;
import app.util.SingleEvent;

/**
 * Handles observation of single event LiveData<Int> from buttons
 */
public final class PinConfirmObserver<T> implements Observer<SingleEvent<Integer>> {
    public final TransactionPinRequiredFragment owner;

    @Override
    public final void onChanged(SingleEvent<Integer> singleEvent) {
        Number v = (Integer) singleEvent.consume();
        if (v != null) {
            int viewId = v.intValue();
            if (viewId != R.id.accept_btn) {
                if (viewId != R.id.cancel_btn) {
                    if (viewId == R.id.show_fp_button) {
                        TransactionPinRequiredFragment.triggerFingerprint(this.owner);
                    }
                    return;
                }
                // Cancel sends an empty char array, so the request on this path carries no PIN
                // characters.
                TransactionPinRequiredFragment.getListener(this.owner).showRequest(new PinRequiredSdkRequest(AstConfirmation.CANCEL, new char[0]));
                return;
            }
            AuthCallback listener = TransactionPinRequiredFragment.getListener(this.owner);
            AstConfirmation astConfirmation = AstConfirmation.OK;
            Object value = TransactionPinRequiredFragment.getViewModelOf(this.owner).getPin().getValue();
            String str = (String) value;
            // The PIN is copied to a char array before clearPin() runs. A null PIN value throws
            // NullPointerException here.
            char[] pin = str.toCharArray();
            listener.showDialog(new PinRequiredSdkRequest(astConfirmation, pin));
            TransactionPinRequiredFragment.getViewModelOf(this.owner).clearPin();
        }
    }

    public PinConfirmObserver(TransactionPinRequiredFragment n) {
        this.owner = n;
    }
}
