/*
 * Drives the OTP screen's countdown from each remaining-seconds value. It sets the progress,
 * writes the formatted time, and colours the bar and text primary above 30 seconds and red at 30
 * or below. When the value reaches zero on any update after the first, it clears the text and
 * leaves the screen. It posts a callback if the user is logged in and the network is up. Otherwise
 * it shows the QR scanner or the login selection, depending on the configured home page.
 */
package app.fragments;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.mcbbank.mcb2faapps.R;

import app.menu.model.screen.LoginSelectionFragmentModel;
import app.menu.model.screen.SecOpticQrFragmentModel;
import app.config.HomePageDefaults;
import d.a.a.navigation.AuthAction;
import d.a.a.navigation.PageId;
import app.ui.helpers.ViewUtils;

public final class SecOpticOtpTimerObserver<T> implements androidx.lifecycle.Observer {
    public final SecOpticOtpFragment fragment;

    public SecOpticOtpTimerObserver(SecOpticOtpFragment secOpticOtpFragment) {
        this.fragment = secOpticOtpFragment;
    }

    @Override
    public void onChanged(Object o) {
        Integer num = (Integer) o;
        ViewUtils.setProgressChecked(SecOpticOtpFragment.getBinding(this.fragment).timerProgressBar, "binding.timerProgressBar", num, "it");
        TextView textView = SecOpticOtpFragment.getBinding(this.fragment).secondsTv;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) textView, "binding.secondsTv");
        textView.setText(this.fragment.formatRemainingTime(num.intValue()));
        // The threshold is strict: 31 shows primary and 30 turns red.
        if (num.intValue() > 30) {
            ProgressBar progressBar = SecOpticOtpFragment.getBinding(this.fragment).timerProgressBar;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) progressBar, "binding.timerProgressBar");
            ViewUtils.tintProgressBar(this.fragment.requireContext(), R.color.colorPrimary, progressBar);
            SecOpticOtpFragment.getBinding(this.fragment).secondsTv.setTextColor(androidx.core.content.ContextCompat.getColor(this.fragment.requireContext(), R.color.colorPrimary));
        } else {
            ProgressBar progressBar2 = SecOpticOtpFragment.getBinding(this.fragment).timerProgressBar;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) progressBar2, "binding.timerProgressBar");
            ViewUtils.tintProgressBar(this.fragment.requireContext(), R.color.progressBarRed, progressBar2);
            SecOpticOtpFragment.getBinding(this.fragment).secondsTv.setTextColor(androidx.core.content.ContextCompat.getColor(this.fragment.requireContext(), R.color.progressBarRed));
        }
        if (num.intValue() == 0) {
            SecOpticOtpFragment secOpticOtpFragment = this.fragment;
            // isOtpSent is set to true at the end of every update, so it only guards the first
            // value. A first value of 0 is just displayed, while a 0 after any earlier value
            // navigates.
            if (secOpticOtpFragment.isOtpSent) {
                TextView textView2 = SecOpticOtpFragment.getBinding(secOpticOtpFragment).secondsTv;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) textView2, "binding.secondsTv");
                textView2.setText("");
                SecOpticOtpFragment secOpticOtpFragment2 = this.fragment;
                secOpticOtpFragment2.isFirstResume = false;
                // If the network is down or the user is not logged in, the home page setting
                // decides where to go. The QR scanner page opens the scanner model with false, and
                // any other page opens login selection for a normal login.
                if (!SecOpticOtpFragment.getMainViewModel(secOpticOtpFragment2).isNetworkDown() && SecOpticOtpFragment.getMainViewModel(this.fragment).isLoggedIn()) {
                    ViewUtils.postCallback(null, 1, null, SecOpticOtpFragment.getListener(this.fragment));
                } else if (HomePageDefaults.instance.getHomePage() == PageId.QR_SCANNER_PAGE) {
                    SecOpticOtpFragment.getListener(this.fragment).showScreen(new SecOpticQrFragmentModel(false));
                } else {
                    SecOpticOtpFragment.getListener(this.fragment).showScreen(new LoginSelectionFragmentModel(AuthAction.LOGIN_TYPE_NORMAL));
                }
            }
        }
        this.fragment.isOtpSent = true;
    }
}
