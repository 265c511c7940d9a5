/*
 * Follows a Boolean loading flag for the web-to-app OTP screen. True marks the fragment as
 * resyncing. False clears that mark and may post the fragment's listener as a callback.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import app.ui.helpers.ViewUtils;

/**
 * Handles observation of LiveData<Bool>
 * */
public final class LoadingStateObserver<T> implements Observer<Boolean> {
    public final WebToAppOtpFragment owner;

    @Override
    public final void onChanged(Boolean it) {
        if (it.booleanValue()) {
            WebToAppOtpFragment.setResyncing(this.owner, true);
            return;
        }
        WebToAppOtpFragment.setResyncing(this.owner, false);
        // For example, if loading ends while paused is true, no callback is posted. Paused is then
        // reset, so the next false value can post. A null emission throws on unboxing.
        if (!this.owner.paused && !WebToAppOtpFragment.getMainViewModel(this.owner).isQrEnabled()) {
            this.owner.pendingSync = false;
            ViewUtils.postCallback(null, 1, null, WebToAppOtpFragment.getListener(this.owner));
        }
        this.owner.paused = false;
    }

    public LoadingStateObserver(WebToAppOtpFragment n) {
        this.owner = n;
    }
}
