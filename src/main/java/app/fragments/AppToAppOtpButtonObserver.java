/*
 * Handles one-shot click events from the app-to-app OTP screen. Each event is consumed so that a
 * click is acted on once, and the clicked view id decides the response. The response is either to
 * refresh the fragment's accepted state or to end the wait and post the fragment's listener.
 */
package app.fragments;

import com.mcbbank.mcb2faapps.R;

import app.util.SingleEvent;
import app.ui.helpers.ViewUtils;

public final class AppToAppOtpButtonObserver<T> implements androidx.lifecycle.Observer {
    public final AppToAppOtpWithoutDataFragment fragment;

    public AppToAppOtpButtonObserver(AppToAppOtpWithoutDataFragment appToAppOtpWithoutDataFragment) {
        this.fragment = appToAppOtpWithoutDataFragment;
    }

    @Override
    public void onChanged(Object o) {
        // The cast expects a SingleEvent wrapping an Integer view id. Any other payload throws
        // ClassCastException.
        Integer numConsume = (Integer) ((SingleEvent) o).consume();
        if (numConsume != null) {
            int iIntValue = numConsume.intValue();
            // Accept refreshes the accepted state. Close and decline clear isWaitingForResult
            // before posting the listener callback, and any other id is ignored.
            if (iIntValue == R.id.accept_btn) {
                AppToAppOtpWithoutDataFragment.refreshAcceptedState(this.fragment);
            } else if (iIntValue == R.id.close_btn || iIntValue == R.id.decline_btn) {
                this.fragment.isWaitingForResult = false;
                ViewUtils.postCallback(null, 1, null, AppToAppOtpWithoutDataFragment.getListener(this.fragment));
            }
        }
    }
}
