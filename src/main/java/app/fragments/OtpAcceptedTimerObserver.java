/*
 * Drives the accepted-OTP countdown display from each remaining-seconds value. It sets the
 * progress bar and the seconds text, then recolours both by the 30-second threshold. At zero it
 * can end the screen through the fragment's listener. All state lives in OtpAcceptedFragment: this
 * observer reads its binding and writes its public flags, so the fragment and this class must
 * agree on what those flags mean.
 */
package app.fragments;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.mcbbank.mcb2faapps.R;

import app.ui.helpers.ViewUtils;

public final class OtpAcceptedTimerObserver<T> implements androidx.lifecycle.Observer {
    /**
     * Read for its binding, context and flags on every value.
     */
    public final OtpAcceptedFragment fragment;

    public OtpAcceptedTimerObserver(OtpAcceptedFragment otpAcceptedFragment) {
        this.fragment = otpAcceptedFragment;
    }

    @Override
    public void onChanged(Object o) {
        Integer num = (Integer) o;
        ViewUtils.setProgressChecked(OtpAcceptedFragment.getBinding(this.fragment).progressBar, "binding.progressBar", num, "it");
        TextView textView = OtpAcceptedFragment.getBinding(this.fragment).secondsTv;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) textView, "binding.secondsTv");
        textView.setText(this.fragment.formatRemainingTime(num.intValue()));
        // Above 30 seconds uses the primary color, and 30 or below uses red. For example, 31 stays
        // primary and 30 is red.
        if (num.intValue() > 30) {
            // Each branch applies one colour resource to both the bar and the text, so they change
            // together. requireContext throws if the fragment is no longer attached.
            ProgressBar progressBar = OtpAcceptedFragment.getBinding(this.fragment).progressBar;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) progressBar, "binding.progressBar");
            ViewUtils.tintProgressBar(this.fragment.requireContext(), R.color.colorPrimary, progressBar);
            OtpAcceptedFragment.getBinding(this.fragment).secondsTv.setTextColor(androidx.core.content.ContextCompat.getColor(this.fragment.requireContext(), R.color.colorPrimary));
        } else {
            ProgressBar progressBar2 = OtpAcceptedFragment.getBinding(this.fragment).progressBar;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) progressBar2, "binding.progressBar");
            ViewUtils.tintProgressBar(this.fragment.requireContext(), R.color.progressBarRed, progressBar2);
            OtpAcceptedFragment.getBinding(this.fragment).secondsTv.setTextColor(androidx.core.content.ContextCompat.getColor(this.fragment.requireContext(), R.color.progressBarRed));
        }
        // Zero posts the listener callback only when isPending is already true. isPending is set
        // after every value, so the first value received, even 0, never does. redirectPending is
        // cleared before the callback.
        if (num.intValue() == 0) {
            OtpAcceptedFragment otpAcceptedFragment = this.fragment;
            if (otpAcceptedFragment.isPending) {
                TextView textView2 = OtpAcceptedFragment.getBinding(otpAcceptedFragment).secondsTv;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) textView2, "binding.secondsTv");
                // Overwrites the text set above for 0, so the finished countdown shows nothing
                // instead of a zero time.
                textView2.setText("");
                this.fragment.redirectPending = false;
                ViewUtils.postCallback(null, 1, null, OtpAcceptedFragment.getListener(this.fragment));
            }
        }
        this.fragment.isPending = true;
    }
}
