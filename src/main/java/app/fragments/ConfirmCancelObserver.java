/*
 * Turns button clicks on the transaction screen into SDK requests sent through the fragment's view
 * model. Close sends a logout request. Accept and decline both clear the ready and
 * listener-pending flags, reset the shared TimerManager, and send a TransactionSdkRequest carrying
 * OK or CANCEL together with the current transaction data.
 */
package app.fragments;

import com.selrira.midapp.ast.api.enums.AstConfirmation;
import com.mcbbank.mcb2faapps.R;

import app.ui.state.TimerManager;
import app.sdk.model.DoLogoutSdkModel;
import app.sdk.model.TransactionSdkRequest;
import app.util.SingleEvent;

public final class ConfirmCancelObserver<T> implements androidx.lifecycle.Observer {
    public final TransactionTypeFragment fragment;

    public ConfirmCancelObserver(TransactionTypeFragment transactionTypeFragment) {
        this.fragment = transactionTypeFragment;
    }

    @Override
    public void onChanged(Object o) {
        Integer numConsume = (Integer) ((SingleEvent) o).consume();
        if (numConsume != null) {
            int iIntValue = numConsume.intValue();
            // Accept and decline both fall through past this block. Close is handled inside it,
            // and every other id returns.
            if (iIntValue != R.id.accept_btn) {
                if (iIntValue == R.id.close_btn) {
                    TransactionTypeFragment.setLoaded(this.fragment, false);
                    TransactionTypeFragment.setListenerPending(this.fragment, false);
                    TransactionTypeFragment.getViewModel(this.fragment).doRequest(new DoLogoutSdkModel());
                    return;
                } else if (iIntValue != R.id.decline_btn) {
                    return;
                }
            }
            // This is recomputed from the event: accept gives OK and decline gives CANCEL.
            boolean z = numConsume.intValue() == R.id.accept_btn;
            TransactionTypeFragment.setReady(this.fragment, false);
            TransactionTypeFragment.setListenerPending(this.fragment, false);
            // The timer is reset before the request is built, for both answers.
            TimerManager.instance.reset();
            AstConfirmation astConfirmation = z ? AstConfirmation.OK : AstConfirmation.CANCEL;
            TransactionTypeFragment.getViewModel(this.fragment).doRequest(new TransactionSdkRequest(astConfirmation, TransactionTypeFragment.viewModelOf(this.fragment).getTransactionData()));
        }
    }
}
