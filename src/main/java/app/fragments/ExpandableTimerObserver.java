/*
 * Redraws the expandable transaction screen's countdown on each timer tick; the observed value is
 * the number of seconds left. Each tick updates the progress bar, the label and the countdown
 * text. It then colours the bar and the debug text red at 30 seconds or fewer, and in the primary
 * colour above that. The fragment's isInitialized flag separates the first tick from later ones: a
 * zero reading clears the texts and sets isDetached only after an earlier tick has been seen.
 */
package app.fragments;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.ui.helpers.ViewUtils;

public final class ExpandableTimerObserver<T> implements Observer {
    public final TransactionTypeExpandableFragment fragment;

    public ExpandableTimerObserver(TransactionTypeExpandableFragment x0) {
        fragment = x0;
    }

    @Override
    public void onChanged(Object o) {
        Integer num = (Integer) o;
        ViewUtils.setProgressChecked(TransactionTypeExpandableFragment.getBinding(this.fragment).progressBar, "binding.progressBar", num, "it");
        TextView textView = TransactionTypeExpandableFragment.getBinding(this.fragment).labelView;
        // The label shows a timestamp formatted by the fragment and does not depend on the tick
        // value.
        textView.setText(this.fragment.formatReleaseTimestamp());
        TextView textView2 = TransactionTypeExpandableFragment.getBinding(this.fragment).countdownTextview;
        textView2.setText(this.fragment.formatRemainingTime(num.intValue()));
        ProgressBar progressBar;
        Context context;
        int colorRes;
        // The last 30 seconds are shown in red
        if (num.intValue() <= 30) {
            progressBar = TransactionTypeExpandableFragment.getBinding(this.fragment).progressBar;
            context = this.fragment.requireContext();
            colorRes = R.color.progressBarRed;
        } else {
            progressBar = TransactionTypeExpandableFragment.getBinding(this.fragment).progressBar;
            context = this.fragment.requireContext();
            colorRes = R.color.colorPrimary;
        }
        // The chosen colour tints the bar here and the debug text below, so both switch together
        // at the boundary: 31 stays primary, 30 turns red.
        ViewUtils.tintProgressBar(context, colorRes, progressBar);
        TransactionTypeExpandableFragment.getBinding(this.fragment).debugTextview.setTextColor(ContextCompat.getColor(this.fragment.requireContext(), colorRes));
        // A zero that arrives as the very first value, with isInitialized still false, is left
        // alone, so an already-expired timer seen on first observation does not blank the texts.
        if (num.intValue() == 0) {
            TransactionTypeExpandableFragment transactionTypeExpandableFragment = this.fragment;
            if (transactionTypeExpandableFragment.isInitialized) {
                TextView timerTv = TransactionTypeExpandableFragment.getBinding(transactionTypeExpandableFragment).debugTextview;
                timerTv.setText("");
                TextView secondsTv = TransactionTypeExpandableFragment.getBinding(this.fragment).countdownTextview;
                secondsTv.setText("");
                // Records that the countdown ran out after it had been displayed.
                this.fragment.isDetached = true;
            }
        }
        // Set on every tick, including zero, so only the first observed value counts as initial.
        this.fragment.isInitialized = true;
    }
}
