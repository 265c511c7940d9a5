package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

import l.o.r_2;
import l.o.y;

import p.u.c.h;

/**
 * The four handlers differ only in name, and each posts the clicked view's id.
 */
public final class OtpViewModel2 extends y {
    public final String otp;
    /**
     * Not final. Observers attached through an earlier getNavigationEvents() result miss events
     * posted after the field is reassigned.
     */
    public r_2<SingleEvent<Integer>> navigationEvents;

    public final void onFirstClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("view");
            throw null;
        }
    }

    public final void onSecondClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("view");
            throw null;
        }
    }

    public final void onThirdClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("view");
            throw null;
        }
    }

    public final void onFourthClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("view");
            throw null;
        }
    }

    public final r_2<SingleEvent<Integer>> getNavigationEvents() {
        return navigationEvents;
    }

    public final String getOtp() {
        return otp;
    }

    /**
     * referrer must be non-null but is not kept. otp is checked first, so when both are null the
     * otp check is the one that fails.
     */
    public OtpViewModel2(String otp, String referrer) {
        if (otp == null) {
            h.a("otp");
            throw null;
        }
        if (referrer == null) {
            h.a("referrer");
            throw null;
        }

        this.otp = otp;
        this.navigationEvents = new r_2<>();
    }
}
