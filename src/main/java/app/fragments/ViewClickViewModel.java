/*
 * Holds a LiveData stream of click events, each a SingleEvent wrapping the clicked view's id. The
 * observers in this package consume these events and dispatch on the id. postClick and postTouch
 * publish in the same way.
 */
package app.fragments;

import android.view.View;

import app.util.SingleEvent;

public final class ViewClickViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData<SingleEvent<Integer>> clickEvents = new androidx.lifecycle.MutableLiveData<>();

    public final void postClick(View view) {
        if (view != null) {
            // setValue must run on the main thread. Each click wraps its id in a new event, so
            // repeat clicks on one view are still delivered.
            this.clickEvents.setValue(new SingleEvent<>(Integer.valueOf(view.getId())));
        } else {
            // A null view throws here.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final void postTouch(View view) {
        if (view != null) {
            this.clickEvents.setValue(new SingleEvent<>(Integer.valueOf(view.getId())));
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final androidx.lifecycle.MutableLiveData<SingleEvent<Integer>> getClickEvents() {
        return this.clickEvents;
    }
}
