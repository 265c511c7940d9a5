/*
 * Answers a text-transaction prompt from its accept and decline clicks. Both branches clear the
 * fragment's resumable and needs-update flags and reset the shared TimerManager. Both then send a
 * TransactionSdkRequest through the listener, carrying the view model's display data. The only
 * difference is that accept sends OK and decline sends CANCEL. Other ids and empty events are
 * ignored.
 */
package app.fragments;

import com.selrira.midapp.ast.api.enums.AstConfirmation;
import com.mcbbank.mcb2faapps.R;

import app.ui.state.TimerManager;
import app.sdk.model.TransactionSdkRequest;
import app.util.SingleEvent;

public final class OtpConfirmObserver<T> implements androidx.lifecycle.Observer {
    public final TransactionTypeTextFragment fragment;

    public OtpConfirmObserver(TransactionTypeTextFragment transactionTypeTextFragmentVar) {
        this.fragment = transactionTypeTextFragmentVar;
    }

    @Override
    public void onChanged(Object o) {
        Integer numConsume = (Integer) ((SingleEvent) o).consume();
        if (numConsume != null) {
            int iIntValue = numConsume.intValue();
            if (iIntValue == R.id.accept_btn) {
                TransactionTypeTextFragment.setResumable(this.fragment, false);
                TransactionTypeTextFragment.setNeedsUpdate(this.fragment, false);
                TimerManager.instance.reset();
                // Unlike ConfirmCancelObserver, the request goes through the fragment's listener
                // rather than its view model.
                TransactionTypeTextFragment.getListener(this.fragment).sendRequest(new TransactionSdkRequest(AstConfirmation.OK, TransactionTypeTextFragment.getViewModel(this.fragment).getDisplayData()));
            } else if (iIntValue == R.id.decline_btn) {
                TransactionTypeTextFragment.setResumable(this.fragment, false);
                TransactionTypeTextFragment.setNeedsUpdate(this.fragment, false);
                TimerManager.instance.reset();
                TransactionTypeTextFragment.getListener(this.fragment).sendRequest(new TransactionSdkRequest(AstConfirmation.CANCEL, TransactionTypeTextFragment.getViewModel(this.fragment).getDisplayData()));
            }
        }
    }
}
