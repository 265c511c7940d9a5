/*
 * Holds an OTP string, a string-to-string map and a referrer, all required to be non-null and
 * fixed after construction. emitClick, emitTap and emitPress all do the same thing: each posts a
 * SingleEvent with the view's id to clicks for the screen to observe.
 */
package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

import java.util.HashMap;

public final class OtpWithDataAcceptedViewModel extends androidx.lifecycle.ViewModel {

    public final String otp;

    /**
     * The map is stored as passed, without a copy, so later changes by the caller show through
     * getAdditionalData, which returns the same mutable map.
     */
    public final HashMap<String, String> additionalData;

    public final String referrer;

    public final androidx.lifecycle.MutableLiveData<SingleEvent<Integer>> clicks;

    public OtpWithDataAcceptedViewModel(String otp, HashMap<String, String> additionalData, String referrer) {
        // The null checks run in parameter order, so when several arguments are null the exception
        // names otp first.
        if (otp == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(otp, "otp");
            throw null;
        }
        if (additionalData == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(additionalData, "additionalData");
            throw null;
        }
        if (referrer == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(referrer, "referrer");
            throw null;
        }
        this.otp = otp;
        this.additionalData = additionalData;
        this.referrer = referrer;
        this.clicks = new androidx.lifecycle.MutableLiveData<>();
    }

    public final void emitClick(View view) {
        if (view != null) {
            // MutableLiveData.setValue asserts the main thread and throws IllegalStateException if
            // called from a background thread.
            this.clicks.setValue(new SingleEvent<>(Integer.valueOf(view.getId())));
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final void emitTap(View view) {
        if (view != null) {
            this.clicks.setValue(new SingleEvent<>(Integer.valueOf(view.getId())));
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final void emitPress(View view) {
        if (view != null) {
            this.clicks.setValue(new SingleEvent<>(Integer.valueOf(view.getId())));
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final HashMap<String, String> getAdditionalData() {
        return this.additionalData;
    }

    public final androidx.lifecycle.MutableLiveData<SingleEvent<Integer>> getClicks() {
        return this.clicks;
    }

    public final String getOtp() {
        return this.otp;
    }

    public final String getReferrer() {
        return this.referrer;
    }
}
