/*
 * Shows each DialogRequest taken from a one-shot event as a popup on the main activity through the
 * shared InfoUtil instance; when consume() yields null, nothing is shown.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.selrira.consors.MainActivity;
import com.selrira.consors.utils.InfoUtil;

import app.ui.state.DialogRequest;
import app.util.SingleEvent;

public final class InfoDisplayObserver implements Observer<SingleEvent<? extends DialogRequest>> {
    public final MainActivity activity;

    public InfoDisplayObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(SingleEvent<? extends DialogRequest> singleEvent) {
        DialogRequest dialogRequest = (DialogRequest) singleEvent.consume();
        if (dialogRequest != null) {
            InfoUtil.instance.showPopUp(this.activity, dialogRequest);
        }
    }
}
