/*
 * Holds the inputs for one screen, namely a string map, an OTP and two flags, and turns view
 * clicks into events. emitClick and emitTap both post a SingleEvent carrying the view's id to the
 * clicks LiveData for an observer. The constructor rejects a null map, formattedData or otp before
 * any field is set, and active starts equal to startActive.
 */
package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

import java.util.HashMap;

public final class FlickerViewModel extends androidx.lifecycle.ViewModel {

    public final HashMap<String, String> flickerDataAsMap;

    public final String otp;

    public final boolean flickerEnabled;
    public final boolean startActive;

    public final androidx.lifecycle.MutableLiveData<SingleEvent<Integer>> clicks;
    /**
     * This is the only mutable field; it is public and this class never changes it, so
     * isResyncReached returns startActive unless other code writes it.
     */
    public boolean active;

    public FlickerViewModel(boolean flickerEnabled, HashMap<String, String> flickerDataAsMap, String formattedData, String otp, boolean startActive) {
        if (flickerDataAsMap == null) {
            // checkNotNullParameter throws a NullPointerException that names the parameter, so
            // construction stops here on null input.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flickerDataAsMap, "flickerDataAsMap");
            throw null;
        }
        if (formattedData == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formattedData, "formattedData");
            throw null;
        }
        if (otp == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(otp, "otp");
            throw null;
        }
        this.flickerEnabled = flickerEnabled;
        this.flickerDataAsMap = flickerDataAsMap;
        this.otp = otp;
        this.startActive = startActive;
        this.active = this.startActive;
        this.clicks = new androidx.lifecycle.MutableLiveData<>();
    }

    public final void emitClick(View view) {
        if (view != null) {
            // setValue must run on the main thread; each call wraps the id in a new SingleEvent,
            // so repeated clicks on one view each dispatch a fresh object.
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

    public final androidx.lifecycle.MutableLiveData<SingleEvent<Integer>> getClicks() {
        return this.clicks;
    }

    public final HashMap<String, String> getFlickerDataAsMap() {
        return this.flickerDataAsMap;
    }

    public final String getOtp() {
        return this.otp;
    }

    public final boolean isOnline() {
        return this.flickerEnabled;
    }

    public final boolean isResyncReached() {
        return this.active;
    }
}
