/*
 * Routes one-shot clicks on the delete-user screen. Back calls setCounter(1), cancel asks the
 * listener to show a logout request, and delete asks it to show a deactivate-user request with
 * true. shouldDismiss is cleared for any non-null id, including unrecognised ones.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.sdk.model.DoDeactivateUserSdkModel;
import app.sdk.model.DoLogoutSdkModel;
import app.util.SingleEvent;

public final class UserScreenButtonObserver<T> implements Observer {
    public final DeleteUserFragment fragment;

    public UserScreenButtonObserver(DeleteUserFragment x0) {
        fragment = x0;
    }

    @Override
    public void onChanged(Object o) {
        Integer consume = (Integer) ((SingleEvent) o).consume();
        if (consume != null) {
            int intValue = consume.intValue();
            // Cleared before branching, so even an id that matches no branch resets it.
            this.fragment.shouldDismiss = false;
            if (intValue != R.id.back_btn) {
                if (intValue != R.id.cancel_btn) {
                    if (intValue == R.id.delete_user_btn) {
                        DeleteUserFragment.getListener(this.fragment).showDialog(new DoDeactivateUserSdkModel(true));
                    }
                } else {
                    DeleteUserFragment.getListener(this.fragment).showDialog(new DoLogoutSdkModel());
                }
            } else {
                DeleteUserFragment.getListener(this.fragment).setCounter(1);
            }
        }
    }
}
