/*
 * Mirrors a Boolean from the OTP screen into the fragment's timer-expired flag. When the value is
 * false, the fragment was not ready to show, and the network is up, it clears isFirstResume and
 * posts a callback to the listener. Every false value resets isReadyToShow.
 */
package app.fragments;

import app.ui.helpers.ViewUtils;

public final class SecOpticOtpLoadingObserver<T> implements androidx.lifecycle.Observer {
    public final SecOpticOtpFragment fragment;

    public SecOpticOtpLoadingObserver(SecOpticOtpFragment secOpticOtpFragment) {
        this.fragment = secOpticOtpFragment;
    }

    @Override
    public void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        // A null value throws here rather than being treated as false.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) bool, "it");
        if (bool.booleanValue()) {
            SecOpticOtpFragment.setTimerExpired(this.fragment, true);
            return;
        }
        SecOpticOtpFragment.setTimerExpired(this.fragment, false);
        SecOpticOtpFragment secOpticOtpFragment = this.fragment;
        if (!secOpticOtpFragment.isReadyToShow && !SecOpticOtpFragment.getMainViewModel(secOpticOtpFragment).isNetworkDown()) {
            SecOpticOtpFragment secOpticOtpFragment2 = this.fragment;
            secOpticOtpFragment2.isFirstResume = false;
            ViewUtils.postCallback(null, 1, null, SecOpticOtpFragment.getListener(secOpticOtpFragment2));
        }
        this.fragment.isReadyToShow = false;
    }
}
