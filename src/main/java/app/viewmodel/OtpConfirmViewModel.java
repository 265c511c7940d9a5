/*
 * Keeps an OTP string, a retry count and two option flags, and posts clicks from four handlers as
 * SingleEvent-wrapped view ids on one navigationEvents stream. Each checked state starts equal to
 * the matching enabled flag, so an option passed in as disabled starts unchecked. The OTP, retry
 * count and checked states are exposed through getters, while the enabled flags are public final
 * fields.
 */
package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class OtpConfirmViewModel extends ViewModel {
    public final String otp;
    public final int retryCount;
    public final boolean primaryEnabled;
    public final boolean secondaryEnabled;
    /**
     * Mutable, unlike the enabled flags, and initialised by the constructor from primaryEnabled
     * and secondaryEnabled.
     */
    public boolean primaryChecked;
    public boolean secondaryChecked;
    public MutableLiveData<SingleEvent<Integer>> navigationEvents;

    /**
     * All four handlers post to the same stream in the same way, so the view id is the only thing
     * that tells the four actions apart.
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

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final MutableLiveData<SingleEvent<Integer>> getNavigationEvents() {
        return this.navigationEvents;
    }

    public final String getOtp() {
        return this.otp;
    }

    public final boolean isPrimaryChecked() {
        return this.primaryChecked;
    }

    public final boolean isSecondaryChecked() {
        return this.secondaryChecked;
    }

    /**
     * A null otp throws before any field is set. The primitive arguments need no check and are
     * copied as given, for example retryCount 3 is returned by getRetryCount as 3.
     */
    public OtpConfirmViewModel(String otp, int retryCount, boolean primaryEnabled, boolean secondaryEnabled) {
        if (otp == null) {
            Intrinsics.checkNotNullParameter(otp, "otp");
            throw null;
        } else {
            this.otp = otp;
            this.retryCount = retryCount;
            this.primaryEnabled = primaryEnabled;
            this.secondaryEnabled = secondaryEnabled;
            this.primaryChecked = this.primaryEnabled;
            this.secondaryChecked = this.secondaryEnabled;
            this.navigationEvents = new MutableLiveData<>();
        }
    }
}
