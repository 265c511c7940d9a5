/*
 * Turns accept and decline clicks on the transaction display screen into a TransactionSdkRequest
 * sent through the fragment's listener. Both paths first reset the shared TimerManager instance.
 * They then send OK for accept or CANCEL for decline, together with the view model's display data.
 * Other ids are ignored.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import com.selrira.midapp.ast.api.enums.AstConfirmation;
import com.mcbbank.mcb2faapps.R;

import app.sdk.model.TransactionSdkRequest;
import app.ui.state.TimerManager;
import app.util.SingleEvent;

/**
 * Handles observation of single event LiveData<Int> from buttons
 */
public final class ConfirmationObserver<T> implements Observer<SingleEvent<Integer>> {
    public final TransactionDisplayFragment owner;


    @Override
    public final void onChanged(SingleEvent<Integer> singleEvent) {
        Number v = (Integer) singleEvent.consume();
        if (v != null) {
            int viewId = v.intValue();
            if (viewId != R.id.accept_btn) {
                if (viewId != R.id.decline_btn) {
                    return;
                }
                // The timer is reset before the request is sent, in the same order as the accept
                // path.
                TimerManager.instance.reset();
                TransactionDisplayFragment.getListener(this.owner).showRequest(new TransactionSdkRequest(AstConfirmation.CANCEL, TransactionDisplayFragment.getViewModel(this.owner).getDisplayData()));
            }
            else {
                TimerManager.instance.reset();
                // Accept sends AstConfirmation.OK with the same display data the decline path
                // would send.
                TransactionDisplayFragment.getListener(this.owner).showRequest(new TransactionSdkRequest(AstConfirmation.OK, TransactionDisplayFragment.getViewModel(this.owner).getDisplayData()));
            }
        }
    }

    public ConfirmationObserver(TransactionDisplayFragment n) {
        this.owner = n;
    }
}
