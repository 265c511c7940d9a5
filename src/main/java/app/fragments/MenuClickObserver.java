/*
 * Handles one-shot clicks on the activation QR screen. The close button calls the listener's
 * setCounter(), and the menu icon opens the menu in the pre-registration state. Other ids and null
 * payloads do nothing.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.menu.model.screen.MenuFragmentModel;
import d.a.a.navigation.LoginState;
import app.util.SingleEvent;

public final class MenuClickObserver<T> implements Observer {
    public final ActivationQrFragment fragment;

    public MenuClickObserver(ActivationQrFragment x0) {
        fragment = x0;
    }

    @Override
    public void onChanged(Object o) {
        Integer consume = (Integer) ((SingleEvent) o).consume();
        if (consume != null) {
            int intValue = consume.intValue();
            if (intValue == R.id.close_btn) {
                ActivationQrFragment.getListener(this.fragment).setCounter();
            } else if (intValue == R.id.menu_iv) {
                // This screen always passes PRE_REGISTRATION, unlike the OTP screen, which picks
                // the state from the online status.
                ActivationQrFragment.getListener(this.fragment).showScreen(new MenuFragmentModel(LoginState.PRE_REGISTRATION));
            }
        }
    }
}
