/*
 * Carries a LoginSource chosen at construction and posts clicks from two handlers as
 * SingleEvent-wrapped view ids on one navigationEvents stream. Equality, hash code and toString
 * all depend only on forgotPinType, so two instances with the same type compare equal, even though
 * each has its own event stream.
 */
package app.viewmodel;

import android.view.View;

import d.a.a.navigation.LoginSource;
import app.util.SingleEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPinViewModel extends ViewModel {
    /**
     * Never null once the constructor returns, because a null argument throws before it is
     * assigned.
     */
    public final LoginSource forgotPinType;
    public final MutableLiveData<SingleEvent<Integer>> navigationEvents;

    public final void onFirstClicked(View view) {
        if (view != null) {
            this.navigationEvents.setValue(new SingleEvent(view.getId()));
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final void onSecondClicked(View view) {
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

    public final LoginSource getForgotPinType() {
        return this.forgotPinType;
    }

    public ForgotPinViewModel(LoginSource forgotPinType) {
        if (forgotPinType == null) {
            Intrinsics.checkNotNullParameter(forgotPinType, "forgotPinType");
            throw null;
        } else {
            this.forgotPinType = forgotPinType;
            this.navigationEvents = new MutableLiveData<>();
        }
    }

    /**
     * Equal to the hash of forgotPinType; the 0 branch cannot be taken after construction, since
     * the field is never null.
     */
    @Override
    public int hashCode() {
        LoginSource type = this.forgotPinType;
        return type != null ? type.hashCode() : 0;
    }

    /**
     * Returns true for the same reference, or for another ForgotPinViewModel whose forgotPinType
     * is equal; any other object, including null, gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ForgotPinViewModel) {
                ForgotPinViewModel that = (ForgotPinViewModel)other;
                if (Intrinsics.areEqual(this.forgotPinType, that.forgotPinType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Example: with a type whose toString is "X", this returns
     * "ForgotPinViewModel(forgotPinType=X)".
     */
    @Override
    public String toString() {
        return "ForgotPinViewModel(forgotPinType=" + this.forgotPinType + ")";
    }
}
