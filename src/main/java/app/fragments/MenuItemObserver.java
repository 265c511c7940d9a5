/*
 * Routes clicks from the user settings menu to the fragment's AuthCallback listener. Back calls
 * setCounter(2) and menu calls setCounter(). Change name, change PIN and delete user each open
 * their own screen model. Unrecognised ids and empty events do nothing.
 */
package app.fragments;

import com.mcbbank.mcb2faapps.R;

import app.auth.callback.AuthCallback;
import app.menu.model.screen.ChangeNameFragmentModel;
import app.menu.model.screen.MenuChangePinFragmentModel;
import app.menu.model.screen.MenuDeleteUserFragmentModel;
import d.a.a.navigation.ActivationSource;
import app.util.SingleEvent;

public final class MenuItemObserver<T> implements androidx.lifecycle.Observer {
    public final UserSettingsFragment fragment;

    public MenuItemObserver(UserSettingsFragment userSettingsFragment) {
        this.fragment = userSettingsFragment;
    }

    @Override
    public void onChanged(Object o) {
        Integer numConsume = (Integer) ((SingleEvent) o).consume();
        if (numConsume != null) {
            int iIntValue = numConsume.intValue();
            if (iIntValue == R.id.back_btn) {
                this.fragment.getListener().setCounter(2);
                return;
            }
            // In these nested checks, change name drops to the code at the end of the method,
            // change PIN runs just after this block, and delete user is handled inside it.
            if (iIntValue != R.id.change_name_btn) {
                if (iIntValue != R.id.change_pin_btn) {
                    if (iIntValue != R.id.delete_user_btn) {
                        if (iIntValue == R.id.menu_btn) {
                            this.fragment.getListener().setCounter();
                            return;
                        }
                        return;
                    } else {
                        this.fragment.getListener().showScreen(new MenuDeleteUserFragmentModel());
                        return;
                    }
                }
                this.fragment.getListener().showScreen(new MenuChangePinFragmentModel());
                return;
            }
            AuthCallback listener = this.fragment.getListener();
            // If the user-details LiveData holds no value, the current name falls back to the user
            // id. In that case the id is passed twice, once as the id and once as the name, with
            // an empty third argument.
            String strA = (String) this.fragment.getViewModel().getUserDetails().getValue();
            if (strA == null) {
                strA = this.fragment.getViewModel().getUserId();
            }
            listener.showScreen(new ChangeNameFragmentModel(this.fragment.getViewModel().getUserId(), strA, "", ActivationSource.FROM_POST_LOGIN_MENU));
        }
    }
}
