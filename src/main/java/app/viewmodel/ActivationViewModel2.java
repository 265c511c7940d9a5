package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

public final class ActivationViewModel2 extends l.o.y {

    public final String userAlias;

    public final String activationCode;

    public final String userId;

    public final l.o.r_2<SingleEvent<Integer>> clicks;

    /**
     * The parameter order is userId, userAlias, activationCode, which differs from the field
     * order. All are strings, so swapped arguments still compile.
     */
    public ActivationViewModel2(String userId, String userAlias, String activationCode) {
        // Each null argument ends at throw null, which raises NullPointerException if the call
        // before it returns.
        if (userId == null) {
            p.u.c.h.a("userId");
            throw null;
        }
        if (userAlias == null) {
            p.u.c.h.a("userAlias");
            throw null;
        }
        if (activationCode == null) {
            p.u.c.h.a("activationCode");
            throw null;
        }
        this.userId = userId;
        this.userAlias = userAlias;
        this.activationCode = activationCode;
        this.clicks = new l.o.r_2<>();
    }

    /**
     * All three emit methods push the same SingleEvent carrying v.getId(), so observers cannot
     * tell which method was used.
     */
    public final void emitClick(View v) {
        if (v != null) {
            this.clicks.b(new SingleEvent<>(Integer.valueOf(v.getId())));
        } else {
            p.u.c.h.a("v");
            throw null;
        }
    }

    public final void emitTap(View v) {
        if (v != null) {
            this.clicks.b(new SingleEvent<>(Integer.valueOf(v.getId())));
        } else {
            p.u.c.h.a("v");
            throw null;
        }
    }

    public final void emitPress(View v) {
        if (v != null) {
            this.clicks.b(new SingleEvent<>(Integer.valueOf(v.getId())));
        } else {
            p.u.c.h.a("v");
            throw null;
        }
    }

    public final String getActivationCode() {
        return this.activationCode;
    }

    public final l.o.r_2<SingleEvent<Integer>> getClicks() {
        return this.clicks;
    }

    public final String getUserAlias() {
        return this.userAlias;
    }

    public final String getUserId() {
        return this.userId;
    }
}
