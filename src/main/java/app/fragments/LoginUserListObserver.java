/*
 * Fills the login screen's user spinner whenever the observed user list changes. It keeps the
 * fragment's id list in the same order as the displayed aliases, so a spinner position maps to a
 * user id. When the device supports biometrics and exactly one user exists with biometrics
 * enabled, it shows the flag icon. Unless the fragment is paused, it also schedules an InputTask
 * 500 ms later.
 */
package app.fragments;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.user.model.User;

public final class LoginUserListObserver<T> implements Observer {
    public final LoginFragment fragment;

    public LoginUserListObserver(LoginFragment x0) {
        fragment = x0;
    }

    @Override
    public void onChanged(Object o) {
        List<User> list = (List<User>) o;
        List arrayList = new ArrayList();
        // Cleared before refilling so ids from an earlier list never remain; index i of getUserIds
        // matches spinner item i.
        LoginFragment.getUserIds(this.fragment).clear();
        for (User user : list) {
            arrayList.add(user.getUserAlias());
            LoginFragment.getUserIds(this.fragment).add(user.getUserId());
        }
        // An empty list gives an empty spinner, and the size check below then skips the biometric
        // branch.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.fragment.requireContext(), android.R.layout.simple_dropdown_item_1line, arrayList);
        AppCompatSpinner spinner = LoginFragment.getBinding(this.fragment).userSpinner;
        spinner.setAdapter(arrayAdapter);
        // Offer fingerprint login only when a single fingerprint-enabled user exists
        if (app.biometric.BiometricKt.isBiometricAvailable(this.fragment.requireContext()) && list.size() == 1) {
            User user2 = list.get(0);
            if (user2.isBiometricEnabled()) {
                ImageView imageView = LoginFragment.getBinding(this.fragment).flagIcon;
                imageView.setVisibility(View.VISIBLE);
                LoginFragment loginFragment = this.fragment;
                // The delayed task is posted only while the fragment is not paused; the fragment's
                // handler runs it after half a second.
                if (!loginFragment.isPaused) {
                    loginFragment.handler.postDelayed(new InputTask(this, list), 500L);
                }
            }
        }
    }
}
