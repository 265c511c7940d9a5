package app.viewmodel;

import android.view.View;

import d.a.a.navigation.LoginSource;
import app.util.SingleEvent;

import l.o.r_2;
import l.o.y;

import p.u.c.h;

public final class ForgotPinViewModel extends y {
    public final LoginSource forgotPinType;
    public final r_2<SingleEvent<Integer>> navigationEvents;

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

    public final r_2<SingleEvent<Integer>> getNavigationEvents() {
        return this.navigationEvents;
    }

    public final LoginSource getForgotPinType() {
        return this.forgotPinType;
    }

    public ForgotPinViewModel(LoginSource forgotPinType) {
        if (forgotPinType == null) {
            h.a("forgotPinType");
            throw null;
        } else {
            this.forgotPinType = forgotPinType;
            this.navigationEvents = new r_2<>();
        }
    }

    /**
     * Equality and hash depend only on forgotPinType. Two instances with the same type are equal
     * even though each has its own navigationEvents.
     */
    @Override
    public int hashCode() {
        LoginSource type = this.forgotPinType;
        // The constructor rejects null, so the 0 branch is not reached.
        return type != null ? type.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ForgotPinViewModel) {
                ForgotPinViewModel that = (ForgotPinViewModel)other;
                if (h.a(this.forgotPinType, that.forgotPinType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        // Shows only the type; navigationEvents is left out.
        return "ForgotPinViewModel(forgotPinType=" + this.forgotPinType + ")";
    }
}
