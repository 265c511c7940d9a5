package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

import l.o.r_2;
import l.o.y;

import p.u.c.h;

/**
 * All three click handlers post the clicked view's id as a one-shot event. Observers tell the
 * buttons apart by that id, not by which handler ran.
 */
public final class TransactionViewModel extends y {
    public final String transactionData;
    public final r_2<SingleEvent<Integer>> navigationEvents;

    public final void onPrimaryClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("view");
            throw null;
        }
    }

    public final void onSecondaryClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("view");
            throw null;
        }
    }

    public final void onTertiaryClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("view");
            throw null;
        }
    }

    public final r_2<SingleEvent<Integer>> getNavigationEvents() {
        return this.navigationEvents;
    }

    public final String getTransactionData() {
        return this.transactionData;
    }

    /**
     * transactionData must be non-null, and a null argument never returns normally. Each instance
     * gets its own navigationEvents.
     */
    public TransactionViewModel(String transactionData) {
        if (transactionData == null) {
            h.a("transactionData");
            throw null;
        } else {
            this.transactionData = transactionData;
            this.navigationEvents = new r_2<>();
        }
    }
}
