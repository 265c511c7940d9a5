/*
 * Holds an OTP string and posts clicks from four handlers as SingleEvent-wrapped view ids on one
 * navigationEvents stream. The constructor throws if otp or referrer is null, checking otp first.
 * Only otp is stored and returned by getOtp, and the observer tells the four actions apart only by
 * the view id in each event.
 */
package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class WebToAppOtpViewModel extends ViewModel {
    public final String otp;
    /**
     * Assigned once in the constructor and read by every click handler.
     */
    public MutableLiveData<SingleEvent<Integer>> navigationEvents;

    /**
     * All four handlers post the same way; only the clicked view's id tells them apart.
     */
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

    public final void onThirdClicked(View view) {
        if (view != null) {
            this.navigationEvents.setValue(new SingleEvent(view.getId()));
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final void onFourthClicked(View view) {
        if (view != null) {
            this.navigationEvents.setValue(new SingleEvent(view.getId()));
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final MutableLiveData<SingleEvent<Integer>> getNavigationEvents() {
        return navigationEvents;
    }

    public final String getOtp() {
        return otp;
    }

    public WebToAppOtpViewModel(String otp, String referrer) {
        if (otp == null) {
            Intrinsics.checkNotNullParameter(otp, "otp");
            throw null;
        }
        // referrer must be non-null for construction to succeed, even though it is not stored.
        if (referrer == null) {
            Intrinsics.checkNotNullParameter(referrer, "referrer");
            throw null;
        }

        this.otp = otp;
        this.navigationEvents = new MutableLiveData<>();
    }
}
