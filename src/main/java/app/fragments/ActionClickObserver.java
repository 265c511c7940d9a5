/*
 * Handles click events from the forgot-PIN screen, each one a SingleEvent holding a view id. The
 * reset button opens the reset URL from resources in an external viewer. The close button unwinds
 * the flow in one of two ways. If exactly one back stack entry is left, it shows an app-to-app OTP
 * login. Otherwise it reopens a login popup for the pending action name stored in the
 * activity-scoped MainViewModel. All navigation goes through the fragment's listener.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.mcbbank.mcb2faapps.R;

import java.util.HashMap;

import app.menu.model.screen.LoginPopupModel;
import app.screen.model.custom.CustomLoginModel;
import d.a.a.navigation.AuthAction;
import d.a.a.navigation.LoginPurpose;
import app.util.SingleEvent;
import app.viewmodel.MainViewModel;

public final class ActionClickObserver<T> implements androidx.lifecycle.Observer {
    public final ForgotPinFragment fragment;

    public ActionClickObserver(ForgotPinFragment forgotPinFragment) {
        this.fragment = forgotPinFragment;
    }

    @Override
    public void onChanged(Object o) {
        // When consume() returns null, handling stops, so only events that yield an id are acted
        // on.
        Integer numConsume = (Integer) ((SingleEvent) o).consume();
        if (numConsume == null) {
            return;
        }
        int iIntValue = numConsume.intValue();
        if (iIntValue != R.id.close_btn) {
            // The reset click does nothing when the resource string fails URLUtil's check. Any id
            // other than close or a reset click ends up at the return below.
            if (iIntValue == R.id.reset_pin_btn && URLUtil.isValidUrl(this.fragment.getResources().getString(R.string.forgot_pin_reset_url))) {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(this.fragment.getResources().getString(R.string.forgot_pin_reset_url)));
                this.fragment.startActivity(intent);
                // The logout-on-return flag is set only after the intent is started, and only when
                // forgot-PIN is enabled.
                if (ForgotPinFragment.getMainViewModel(this.fragment).isForgotPinEnabled()) {
                    ForgotPinFragment.getMainViewModel(this.fragment).setLogoutRequired(true);
                }
            }
            return;
        }
        // On the close path, setCounter() on the listener runs before the activity is checked, so
        // it still happens if getActivity() then throws.
        ForgotPinFragment.getListener(this.fragment).setCounter();
        androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // Scoping the provider to the activity gives the same MainViewModel instance that other
        // fragments of this activity get.
        androidx.lifecycle.ViewModel viewModel = new androidx.lifecycle.ViewModelProvider(activity).get(MainViewModel.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) viewModel, "ViewModelProviders.of(ac\u2026nViewModel::class.java!!)");
        MainViewModel mainViewModel = (MainViewModel) viewModel;
        androidx.fragment.app.FragmentActivity currentActivity = this.fragment.getActivity();
        if (currentActivity != null) {
            androidx.fragment.app.FragmentManager fragmentManager = currentActivity.getSupportFragmentManager();
            // With a single back stack entry the app-to-app OTP login is shown
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() == 1) {
                // An empty QR payload selects the WITHOUT_DATA purpose and any other payload
                // selects WITH_DATA. Both pass false and an empty map.
                if (mainViewModel.getQrPayload().length() == 0) {
                    HashMap<String, String> map = new HashMap<>();
                    ForgotPinFragment.getListener(this.fragment).showScreen(new CustomLoginModel(LoginPurpose.LOGIN_FOR_APP_TO_APP_OTP_WITHOUT_DATA, false, map));
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    ForgotPinFragment.getListener(this.fragment).showScreen(new CustomLoginModel(LoginPurpose.LOGIN_FOR_APP_TO_APP_OTP_WITH_DATA, false, map));
                }
                return;
            }
        }
        // This is reached when there is no activity, no fragment manager, or a back stack count
        // other than 1. setCounter(1) runs before the empty check, so it runs even when no action
        // is pending.
        String action = mainViewModel.getLoginDetail();
        ForgotPinFragment.getListener(this.fragment).setCounter(1);
        if (action.equals("")) {
            return;
        }
        // The pending action is only resumed when AuthAction knows its name
        boolean knownAction = false;
        for (AuthAction authAction : AuthAction.values()) {
            if (authAction.name().equals(action)) {
                knownAction = true;
                break;
            }
        }
        if (!knownAction) {
            return;
        }
        AuthAction selectedAction;
        // Only four names lead to a popup. A name AuthAction knows but that is not listed here
        // falls to default and shows nothing. For example, "OTP" maps to AuthAction.OTP.
        switch (action) {
            case "CHANGE_PIN":
                selectedAction = AuthAction.CHANGE_PIN;
                break;
            case "DELETE_USER":
                selectedAction = AuthAction.DELETE_USER;
                break;
            case "CHANGE_NAME":
                selectedAction = AuthAction.CHANGE_NAME;
                break;
            case "OTP":
                selectedAction = AuthAction.OTP;
                break;
            default:
                return;
        }
        ForgotPinFragment.getListener(this.fragment).showScreen(new LoginPopupModel(selectedAction, new HashMap<>()));
    }
}
