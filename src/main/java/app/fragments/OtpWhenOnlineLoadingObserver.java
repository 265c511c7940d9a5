/*
 * Tracks a loading flag for the online OTP screen. True marks a resync as pending and returns.
 * False clears it and, when the fragment's isActive is false and the network is up, clears
 * shouldCheckSession and posts the listener callback. After any false value, isActive is reset to
 * false.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import app.ui.helpers.ViewUtils;

public final class OtpWhenOnlineLoadingObserver<T> implements Observer {
    public final OtpWhenOnlineFragment fragment;

    public OtpWhenOnlineLoadingObserver(OtpWhenOnlineFragment otpWhenOnlineFragment) {
        this.fragment = otpWhenOnlineFragment;
    }

    @Override
    public void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        if (bool.booleanValue()) {
            OtpWhenOnlineFragment.setResyncPending(this.fragment, true);
            return;
        }
        OtpWhenOnlineFragment.setResyncPending(this.fragment, false);
        OtpWhenOnlineFragment otpWhenOnlineFragment = this.fragment;
        // An active fragment skips the callback once, because isActive is cleared below; the next
        // false value then posts it if the network is up.
        if (!otpWhenOnlineFragment.isActive && !OtpWhenOnlineFragment.getMainViewModel(otpWhenOnlineFragment).isNetworkDown()) {
            this.fragment.shouldCheckSession = false;
            ViewUtils.postCallback(null, 1, null, OtpWhenOnlineFragment.getListener(this.fragment));
        }
        this.fragment.isActive = false;
    }
}
