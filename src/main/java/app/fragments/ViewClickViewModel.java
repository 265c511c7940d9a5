package app.fragments;

import android.view.View;

import app.util.SingleEvent;

public final class ViewClickViewModel extends l.o.y {
    public final l.o.r_2<SingleEvent<Integer>> clickEvents = new l.o.r_2<>();

    /**
     * postClick and postTouch publish the same event, the view id wrapped in a new SingleEvent. A
     * null view throws instead of posting.
     */
    public final void postClick(View view) {
        if (view != null) {
            this.clickEvents.b(new SingleEvent<>(Integer.valueOf(view.getId())));
        } else {
            p.u.c.h.a("view");
            throw null;
        }
    }

    public final void postTouch(View view) {
        if (view != null) {
            this.clickEvents.b(new SingleEvent<>(Integer.valueOf(view.getId())));
        } else {
            p.u.c.h.a("view");
            throw null;
        }
    }

    public final l.o.r_2<SingleEvent<Integer>> getClickEvents() {
        return this.clickEvents;
    }
}
