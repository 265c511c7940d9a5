/*
 * Handles accept and decline clicks on the login transaction screen, which arrive as one-shot
 * events wrapping a view id. Either button clears the fragment's resumable and pending-listen
 * flags, resets TimerManager and sends the listener a TransactionSdkRequest carrying the view
 * model's transaction data. Accept sends OK and decline sends CANCEL. Other ids and null payloads
 * are ignored.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import com.selrira.midapp.ast.api.enums.AstConfirmation;
import com.mcbbank.mcb2faapps.R;

import app.sdk.model.TransactionSdkRequest;
import app.ui.state.TimerManager;
import app.util.SingleEvent;

public final class ConfirmationClickObserver<T> implements Observer {
    public final TransactionTypeLoginFragment fragment;

    public ConfirmationClickObserver(TransactionTypeLoginFragment x0) {
        this.fragment = x0;
    }

    @Override
    public void onChanged(Object o) {
        // consume() unwraps the clicked id; null skips everything below.
        Integer consume = (Integer) ((SingleEvent) o).consume();
        if (consume != null) {
            switch (consume.intValue()) {
                case R.id.accept_btn:
                    // Both flags are cleared and the timer reset before showDialog, so the
                    // listener sees the screen already stopped.
                    TransactionTypeLoginFragment.setResumable(this.fragment, false);
                    TransactionTypeLoginFragment.setPendingListen(this.fragment, false);
                    TimerManager.instance.reset();
                    TransactionTypeLoginFragment.getListener(this.fragment).showDialog(new TransactionSdkRequest(AstConfirmation.OK, TransactionTypeLoginFragment.getMyViewModelStatic(this.fragment).getTransactionData()));
                    return;
                case R.id.decline_btn:
                    TransactionTypeLoginFragment.setResumable(this.fragment, false);
                    TransactionTypeLoginFragment.setPendingListen(this.fragment, false);
                    TimerManager.instance.reset();
                    // Identical to accept apart from AstConfirmation.CANCEL.
                    TransactionTypeLoginFragment.getListener(this.fragment).showDialog(new TransactionSdkRequest(AstConfirmation.CANCEL, TransactionTypeLoginFragment.getMyViewModelStatic(this.fragment).getTransactionData()));
                    return;
                default:
                    return;
            }
        }
    }
}
