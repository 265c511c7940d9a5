/*
 * Follows a Boolean loading flag for the menu screen. True sets the fragment busy. False clears
 * busy and, unless isReady is set or QR is enabled, clears isToggling and posts the fragment's
 * listener.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import app.ui.helpers.ViewUtils;
import app.viewmodel.MainViewModel;

/**
 * Deals with loading state
 */
public final class MainLoadingObserver<T> implements Observer<Boolean> {
    public final MenuFragment owner;

    @Override
    public final void onChanged(Boolean it) {
        if (it.booleanValue()) {
            MenuFragment.setBusy(this.owner, true);
            return;
        }
        MenuFragment.setBusy(this.owner, false);
        if (!this.owner.isReady) {
            MainViewModel mainViewModel = this.owner.mainViewModel;
            if (!mainViewModel.isQrEnabled()) {
                this.owner.isToggling = false;
                ViewUtils.postCallback$default(null, 1, null, MenuFragment.getListener(this.owner));
            }
        }
        // This is reset on every false value, so a set isReady suppresses the post for one
        // finished load only.
        this.owner.isReady = false;
    }

    public MainLoadingObserver(MenuFragment n) {
        this.owner = n;
    }
}
