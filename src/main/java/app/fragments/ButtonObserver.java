/*
 * Handles click events from the OTP-accepted screen. Accept refreshes the fragment's accepted
 * state. Close and decline clear redirectPending and post a callback to the fragment's listener
 * through ViewUtils. Other ids and empty events are ignored.
 */
package app.fragments;

import com.mcbbank.mcb2faapps.R;

import app.util.SingleEvent;
import app.ui.helpers.ViewUtils;

public final class ButtonObserver<T> implements androidx.lifecycle.Observer {
    public final OtpAcceptedFragment fragment;

    public ButtonObserver(OtpAcceptedFragment otpAcceptedFragment) {
        this.fragment = otpAcceptedFragment;
    }

    @Override
    public void onChanged(Object o) {
        Integer numConsume = (Integer) ((SingleEvent) o).consume();
        if (numConsume != null) {
            int iIntValue = numConsume.intValue();
            if (iIntValue == R.id.accept_btn) {
                OtpAcceptedFragment.refreshAcceptedState(this.fragment);
            } else if (iIntValue == R.id.close_btn || iIntValue == R.id.decline_btn) {
                // The flag is cleared before the callback is posted.
                this.fragment.redirectPending = false;
                ViewUtils.postCallback(null, 1, null, OtpAcceptedFragment.getListener(this.fragment));
            }
        }
    }
}
