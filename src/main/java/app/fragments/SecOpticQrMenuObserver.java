/*
 * Handles the one-shot click events posted on the QR screen. Each event is consumed once, and its
 * Integer content is a view id. The close_btn id asks the listener to go back with setCounter. The
 * menu_btn id stops scanning and opens the menu screen. A null from consume() does nothing.
 */
package app.fragments;

import com.mcbbank.mcb2faapps.R;

import app.menu.model.screen.MenuFragmentModel;
import d.a.a.navigation.LoginState;
import app.util.SingleEvent;

public final class SecOpticQrMenuObserver<T> implements androidx.lifecycle.Observer {
    public final SecOpticQrFragment fragment;

    public SecOpticQrMenuObserver(SecOpticQrFragment secOpticQrFragment) {
        this.fragment = secOpticQrFragment;
    }

    @Override
    public void onChanged(Object o) {
        // The event's content must be an Integer, or this cast throws ClassCastException.
        Integer numConsume = (Integer) ((SingleEvent) o).consume();
        if (numConsume != null) {
            int iIntValue = numConsume.intValue();
            // permissionPending is cleared for every non-null id, including ids that are then
            // ignored.
            this.fragment.permissionPending = false;
            if (iIntValue != R.id.close_btn) {
                if (iIntValue != R.id.menu_btn) {
                    return;
                }
                this.fragment.permissionPending = false;
                // Scanning is marked stopped before the menu screen replaces this one.
                this.fragment.isScanning = false;
                // If either offline source reports offline mode, the menu opens in
                // POST_LOGIN_OFFLINE state; otherwise it opens in POST_LOGIN_ONLINE.
                SecOpticQrFragment.getListener(this.fragment).showScreen(new MenuFragmentModel((SecOpticQrFragment.getMainViewModel(this.fragment).isNetworkDown() || kotlin.jvm.internal.Intrinsics.areEqual((Object) (Boolean) SecOpticQrFragment.getMainViewModel(this.fragment).getNetworkDownLiveData().getValue(), (Object) Boolean.valueOf(true))) ? LoginState.POST_LOGIN_OFFLINE : LoginState.POST_LOGIN_ONLINE));
                return;
            }
            // Only close_btn reaches this call, because the other ids return earlier.
            SecOpticQrFragment.getListener(this.fragment).setCounter();
        }
    }
}
