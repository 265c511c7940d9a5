package app.viewmodel;

import android.view.View;

import d.a.a.navigation.AuthAction;
import app.util.SingleEvent;

import l.o.r_2;
import l.o.y;

import p.u.c.h;

/**
 * Each handler posts the clicked view's id as a one-shot event. The login type is not stored.
 */
public final class LoginTypeViewModel extends y {
    public final r_2<SingleEvent<Integer>> navigationEvents = new r_2<>();

    public final void onFirstClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("v");
            throw null;
        }
    }

    public final void onSecondClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("v");
            throw null;
        }
    }

    public final void onThirdClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("v");
            throw null;
        }
    }

    public final r_2<SingleEvent<Integer>> getNavigationEvents() {
        return this.navigationEvents;
    }

    /**
     * loginType must be non-null even though nothing keeps it.
     */
    public LoginTypeViewModel(AuthAction loginType) {
        if (loginType == null) {
            h.a("loginType");
            throw null;
        }
    }
}
