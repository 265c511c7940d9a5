/*
 * Redraws the other-case transaction countdown on each tick of remaining seconds. It updates the
 * progress bar and the title text, and colours the bar and the accepted-time text red at 30
 * seconds or fewer. The fragment's isLoading flag marks that at least one tick has arrived. A zero
 * tick after that clears both texts and sets isPaused, and every tick sets isLoading.
 */
package app.fragments;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.ui.helpers.ViewUtils;

public final class OtpTimerObserver<T> implements Observer {
    public final TransactionTypeOtherCaseFragment fragment;

    public OtpTimerObserver(TransactionTypeOtherCaseFragment x0) {
        fragment = x0;
    }

    @Override
    public void onChanged(Object o) {
        Integer num = (Integer) o;
        ViewUtils.setProgressChecked(TransactionTypeOtherCaseFragment.getBinding(this.fragment).progressBar, "binding.progressBar", num, "it");
        TextView textView = TransactionTypeOtherCaseFragment.getBinding(this.fragment).titleText;
        // The title shows the fragment's formatting of the remaining seconds.
        textView.setText(this.fragment.formatRemaining(num.intValue()));
        ProgressBar progressBar;
        Context context;
        int colorRes;
        // The last 30 seconds are shown in red
        if (num.intValue() <= 30) {
            progressBar = TransactionTypeOtherCaseFragment.getBinding(this.fragment).progressBar;
            context = this.fragment.requireContext();
            colorRes = R.color.progressBarRed;
        } else {
            progressBar = TransactionTypeOtherCaseFragment.getBinding(this.fragment).progressBar;
            context = this.fragment.requireContext();
            colorRes = R.color.colorPrimary;
        }
        // Example: 45 leaves the bar and the text in the primary colour; 30 and below turn both
        // red.
        ViewUtils.tintProgressBar(context, colorRes, progressBar);
        TransactionTypeOtherCaseFragment.getBinding(this.fragment).acceptedTimeText.setTextColor(ContextCompat.getColor(this.fragment.requireContext(), colorRes));
        // A zero on the first tick, with isLoading still false, is not cleared, so the blanking
        // happens only when the countdown reaches zero while being observed.
        if (num.intValue() == 0) {
            TransactionTypeOtherCaseFragment otpTypeSelectionForOtherCases = this.fragment;
            if (otpTypeSelectionForOtherCases.isLoading) {
                TextView secondsTv = TransactionTypeOtherCaseFragment.getBinding(otpTypeSelectionForOtherCases).titleText;
                secondsTv.setText("");
                TextView timerTv = TransactionTypeOtherCaseFragment.getBinding(this.fragment).acceptedTimeText;
                timerTv.setText("");
                // Records the expiry on the fragment.
                this.fragment.isPaused = true;
            }
        }
        // Set after the zero check, so that check sees the state left by the previous tick.
        this.fragment.isLoading = true;
    }
}
