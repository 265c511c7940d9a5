/*
 * Routes one-shot button events from the optic OTP screen. The copy icon puts the current OTP on
 * the clipboard under the label OTP, shows a notice and posts HideCopiedTanRunnable to hide it
 * after two seconds. The menu icon opens the menu in the post-login-online state when the view
 * model is online, and in pre-registration otherwise. The close button branches on resync and
 * logout state, as traced below. The menu and close branches first clear isFirstResume; the copy
 * branch does not.
 */
package app.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.auth.callback.AuthCallback;
import app.databinding.ResultBaseBinding;
import app.menu.model.screen.LoginSelectionFragmentModel;
import app.menu.model.screen.MenuFragmentModel;
import d.a.a.navigation.LoginState;
import d.a.a.navigation.AuthAction;
import app.ui.helpers.ViewUtils;
import app.util.SingleEvent;

public final class OtpActionObserver<T> implements Observer {
    public final SecOpticOtpFragment fragment;

    public OtpActionObserver(SecOpticOtpFragment q) {
        fragment = q;
    }

    @Override
    public void onChanged(Object o) {
        Integer consume = (Integer) ((SingleEvent) o).consume();
        if (consume != null) {
            int intValue = consume.intValue();
            // Prefix for the log line written when resync has not been reached.
            String str = "Resync reached offline? ";
            if (intValue != R.id.close_btn) {
                if (intValue == R.id.copy_tan_iv) {
                    LinearLayout linearLayout = SecOpticOtpFragment.getBinding(this.fragment).tanCopyLinLay;
                    // Made visible before the clipboard write; the runnable posted below hides it
                    // again.
                    linearLayout.setVisibility(View.VISIBLE);
                    SecOpticOtpFragment secOpticOtpFragment = this.fragment;
                    String otp = secOpticOtpFragment.getMyViewModel13().getOtp();
                    // getSystemService can return null, so the clip is set only when a manager
                    // exists; the notice and the hide timer run either way.
                    ClipboardManager clipboardManager = (ClipboardManager) secOpticOtpFragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData newPlainText = ClipData.newPlainText("OTP", otp);
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(newPlainText);
                    }
                    ResultBaseBinding binding = secOpticOtpFragment.binding;
                    // Hide the copy hint again after two seconds
                    binding.tanCopyLinLay.postDelayed(new HideCopiedTanRunnable(secOpticOtpFragment), 2000L);
                } else if (intValue == R.id.menu_iv) {
                    // Cleared before leaving, as on close, so the flag is false by the fragment's
                    // next resume.
                    this.fragment.isFirstResume = false;
                    AuthCallback listener2 = SecOpticOtpFragment.getListener(this.fragment);
                    // Example: online gives POST_LOGIN_ONLINE, offline gives PRE_REGISTRATION.
                    MenuFragmentModel menuFragmentModel = new MenuFragmentModel(this.fragment.getMyViewModel13().isOnline() ? LoginState.POST_LOGIN_ONLINE : LoginState.PRE_REGISTRATION);
                    listener2.showScreen(menuFragmentModel);
                }
            } else {
                this.fragment.isFirstResume = false;
                // With resync reached, online calls setCounter(2) and offline posts the listener
                // callback. Neither returns, so the logout check below still runs afterwards.
                if (this.fragment.getMyViewModel13().isResyncReached()) {
                    if (this.fragment.getMyViewModel13().isOnline()) {
                        SecOpticOtpFragment.getListener(this.fragment).setCounter(2);
                    } else {
                        ViewUtils.postCallback(null, 1, null, SecOpticOtpFragment.getListener(this.fragment));
                    }
                } else {
                    // When resync has not been reached, this logs the network-down and
                    // logout-required flags separated by a space, e.g. "Resync reached offline?
                    // true false".
                    StringBuilder newBuilder = ViewUtils.newBuilder(str);
                    newBuilder.append(SecOpticOtpFragment.getMainViewModel(this.fragment).isNetworkDown());
                    newBuilder.append(' ');
                    newBuilder.append(SecOpticOtpFragment.getMainViewModel(this.fragment).isLogoutRequired());
                    String sb = newBuilder.toString();
                    // Empty argument array, since the message has no format placeholders.
                    Object[] objArr = new Object[0];
                    timber.log.Timber.i(sb, objArr);
                }
                // Reached in every close case. If logout is required, the listener callback is
                // posted; otherwise the normal login selection screen opens. So a resync reached
                // online with no logout pending calls setCounter(2) and then also shows login
                // selection.
                if (SecOpticOtpFragment.getMainViewModel(this.fragment).isLogoutRequired()) {
                    ViewUtils.postCallback(null, 1, null, SecOpticOtpFragment.getListener(this.fragment));
                    return;
                } else {
                    SecOpticOtpFragment.getListener(this.fragment).showScreen(new LoginSelectionFragmentModel(AuthAction.LOGIN_TYPE_NORMAL));
                    return;
                }
            }
        }
    }
}
