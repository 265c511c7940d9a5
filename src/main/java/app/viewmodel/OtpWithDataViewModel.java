package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

import java.util.HashMap;

import l.o.r_2;
import l.o.y;

import p.u.c.h;

public final class OtpWithDataViewModel extends y {
    public final String otp;
    public final HashMap<String, String> additionalData;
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

    public final HashMap<String, String> getAdditionalData() {
        return this.additionalData;
    }

    public final r_2<SingleEvent<Integer>> getNavigationEvents() {
        return this.navigationEvents;
    }

    public final String getOtp() {
        return this.otp;
    }

    /**
     * Arguments are checked in the order otp, additionalData, referrer, and the first null stops
     * construction. referrer is not kept.
     */
    public OtpWithDataViewModel(String otp, HashMap<String, String> additionalData, String referrer) {
        if (otp == null) {
            h.a("otp");
            throw null;
        } else if (additionalData == null) {
            h.a("additionalData");
            throw null;
        } else if (referrer == null) {
            h.a("referrer");
            throw null;
        } else {
            this.otp = otp;
            // The map is kept by reference, so later changes by the caller show through
            // getAdditionalData.
            this.additionalData = additionalData;
            this.navigationEvents = new r_2<>();
        }
    }
}
