/*
 * Holds an OTP string and a map of extra string data, and posts clicks from two handlers as
 * SingleEvent-wrapped view ids on one navigationEvents stream. The constructor throws on the first
 * null argument, checking otp, then additionalData, then referrer. All three must be non-null even
 * though only the first two are kept.
 */
package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

import java.util.HashMap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class OtpWithDataViewModel extends ViewModel {
    public final String otp;
    /**
     * Keeps the map reference as passed, and getAdditionalData returns that same object, so
     * changes made through either reference are visible through the other.
     */
    public final HashMap<String, String> additionalData;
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

    public final HashMap<String, String> getAdditionalData() {
        return this.additionalData;
    }

    public final MutableLiveData<SingleEvent<Integer>> getNavigationEvents() {
        return this.navigationEvents;
    }

    public final String getOtp() {
        return this.otp;
    }

    /**
     * The checks run in declaration order, so with otp and referrer both null the exception names
     * otp.
     */
    public OtpWithDataViewModel(String otp, HashMap<String, String> additionalData, String referrer) {
        if (otp == null) {
            Intrinsics.checkNotNullParameter(otp, "otp");
            throw null;
        } else if (additionalData == null) {
            Intrinsics.checkNotNullParameter(additionalData, "additionalData");
            throw null;
        } else if (referrer == null) {
            Intrinsics.checkNotNullParameter(referrer, "referrer");
            throw null;
        } else {
            this.otp = otp;
            this.additionalData = additionalData;
            this.navigationEvents = new MutableLiveData<>();
        }
    }
}
