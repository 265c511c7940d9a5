/*
 * Drives the countdown display on the OTP-with-data screen from an Integer of remaining seconds.
 * Each value updates the progress bar and the formatted time text. Both are coloured red at 30 or
 * below and in the primary colour above. When the count reaches 0 with isReady set, the text is
 * cleared, the listener flag is unregistered and the fragment's listener is posted as a callback.
 */
package app.fragments;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.ui.helpers.ViewUtils;

/**
 * Handles observation of LiveData<Int>
 * */
public final class TimerObserver<T> implements Observer<Integer> {
    public final OtpWithDataFragment owner;

    @Override
    public void onChanged(Integer integer) {
            Integer it = integer;
            ViewUtils.setProgressChecked(OtpWithDataFragment.getBinding(this.owner).timerProgressBar, "binding.timerProgressBar", it, "it");
            TextView textView = OtpWithDataFragment.getBinding(this.owner).secondsTv;
            textView.setText(this.owner.formatRemainingTime(it.intValue()));
            // For example, 31 gives the primary colour and 30 already gives red. A value of 0
            // falls in the red branch but leaves isReady as it was.
            if (it.intValue() <= 30) {
                if (it.intValue() > 0) {
                    this.owner.isReady = true;
                }
                ProgressBar progressBar = OtpWithDataFragment.getBinding(this.owner).timerProgressBar;
                ViewUtils.tintProgressBar(this.owner.requireContext(), R.color.progressBarRed, progressBar);
                OtpWithDataFragment.getBinding(this.owner).secondsTv.setTextColor(androidx.core.content.ContextCompat.getColor(this.owner.requireContext(), R.color.progressBarRed));
            } else {
                this.owner.isReady = true;
                ProgressBar progressBar2 = OtpWithDataFragment.getBinding(this.owner).timerProgressBar;
                ViewUtils.tintProgressBar(this.owner.requireContext(), R.color.colorPrimary, progressBar2);
                OtpWithDataFragment.getBinding(this.owner).secondsTv.setTextColor(androidx.core.content.ContextCompat.getColor(this.owner.requireContext(), R.color.colorPrimary));
            }
            // At 0 the text is cleared and the callback posted only if isReady is true. This
            // observer sets isReady for any value above 0.
            if (it.intValue() == 0) {
                if (this.owner.isReady) {
                    TextView textView4 = OtpWithDataFragment.getBinding(this.owner).secondsTv;
                    textView4.setText("");
                    // Clearing the registered flag before posting matches the close path in
                    // TanCopyObserver.
                    OtpWithDataFragment.setListenerRegistered(this.owner, false);
                    ViewUtils.postCallback(null, 1, null, OtpWithDataFragment.getListener(this.owner));
                }
            }
    }

    public TimerObserver(OtpWithDataFragment n) {
        this.owner = n;
    }
}
