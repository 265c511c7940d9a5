/*
 * Turns a click on any bound view into a navigation event. onViewClicked wraps the clicked view's
 * id in a SingleEvent and sets it on navigationEvents, and observers read that stream through
 * getNavigationEvents. A null view throws a NullPointerException from checkNotNullParameter, so
 * the throw after that call is never reached.
 */
package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ActionViewModel extends ViewModel {
    public final MutableLiveData<SingleEvent<Integer>> navigationEvents = new MutableLiveData<>();

    public final void onViewClicked(View view) {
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
}
