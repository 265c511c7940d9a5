/*
 * Handles one-shot click ids from the change-PIN screen, and every id first clears pauseFlag. Back
 * pauses the main view model and calls setCounter(1). Cancel pauses it and posts the listener as a
 * callback. The change button sends the current and new PIN as char arrays in a
 * ChangePinSdkRequest, resets the view model and marks a change as pending.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.auth.callback.AuthCallback;
import app.interfaces.RouterInterface;
import app.sdk.model.ChangePinSdkRequest;
import app.ui.helpers.ViewUtils;
import app.util.SingleEvent;

/**
 * Handles observation of single event LiveData<Int> from buttons
 */
public final class PinChangeObserver<T> implements Observer<SingleEvent<Integer>> {
    public final ChangePinFragment owner;

    @Override
    public final void onChanged(SingleEvent<Integer> singleEvent) {
        Number v = (Integer) singleEvent.consume();
        if (v != null) {
            int viewId = v.intValue();
            this.owner.pauseFlag = false;
            if (viewId != R.id.back_btn) {
                if (viewId != R.id.cancel_btn) {
                    if (viewId == R.id.change_pin_btn) {
                        RouterInterface listener = ChangePinFragment.getListener(this.owner);
                        Object value = ChangePinFragment.getViewModel(this.owner).getCurrentPin().getValue();
                        String str = (String) value;
                        // getValue() must hold a String here, because a null value makes
                        // toCharArray() throw NullPointerException.
                        char[] currentPin = str.toCharArray();
                        Object value2 = ChangePinFragment.getViewModel(this.owner).getNewPin().getValue();
                        String str2 = (String) value2;
                        char[] newPin = str2.toCharArray();
                        listener.showRequest(new ChangePinSdkRequest(currentPin, newPin));
                        // Both PINs are read before reset(), so the request still carries the
                        // entered values. pinChangePending is set only after the request is handed
                        // to the listener.
                        ChangePinFragment.getViewModel(this.owner).reset();
                        this.owner.pinChangePending = true;
                    }
                    return;
                }
                // Cancel and back both pause the main view model first and differ only in how the
                // listener is called.
                ChangePinFragment.getMainViewModel(this.owner).setPaused(true);
                ViewUtils.postCallback$default(null, 1, null, ChangePinFragment.getListener(this.owner));
                return;
            }
            ChangePinFragment.getMainViewModel(this.owner).setPaused(true);
            ChangePinFragment.getListener(this.owner).setCounter(1);
        }
    }

    public PinChangeObserver(ChangePinFragment n) {
        this.owner = n;
    }
}
