/*
 * Holds a transaction data string and posts clicks from three handlers as SingleEvent-wrapped view
 * ids on one navigationEvents stream. The constructor rejects a null transactionData, and
 * getTransactionData returns the string as stored. The observer tells the three actions apart only
 * by the id each event carries.
 */
package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionViewModel extends ViewModel {
    /**
     * Never null after construction, because a null argument throws before it is assigned.
     */
    public final String transactionData;
    public final MutableLiveData<SingleEvent<Integer>> navigationEvents;

    /**
     * Primary, secondary and tertiary handlers all post the same way; only the id of the clicked
     * view differs.
     */
    public final void onPrimaryClicked(View view) {
        if (view != null) {
            this.navigationEvents.setValue(new SingleEvent(view.getId()));
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final void onSecondaryClicked(View view) {
        if (view != null) {
            this.navigationEvents.setValue(new SingleEvent(view.getId()));
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final void onTertiaryClicked(View view) {
        if (view != null) {
            this.navigationEvents.setValue(new SingleEvent(view.getId()));
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final MutableLiveData<SingleEvent<Integer>> getNavigationEvents() {
        return this.navigationEvents;
    }

    public final String getTransactionData() {
        return this.transactionData;
    }

    /**
     * A null transactionData throws from checkNotNullParameter, so neither field is assigned.
     */
    public TransactionViewModel(String transactionData) {
        if (transactionData == null) {
            Intrinsics.checkNotNullParameter(transactionData, "transactionData");
            throw null;
        } else {
            this.transactionData = transactionData;
            this.navigationEvents = new MutableLiveData<>();
        }
    }
}
