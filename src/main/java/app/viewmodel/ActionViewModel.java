package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

import l.o.r_2;
import l.o.y;

import p.u.c.h;

public final class ActionViewModel extends y {
    public final r_2<SingleEvent<Integer>> navigationEvents = new r_2<>();

    /**
     * Posts the clicked view's id as a one-shot event. A null view never returns normally.
     */
    public final void onViewClicked(View view) {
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
}
