/*
 * Redraws the login transaction countdown on each tick of remaining seconds. It drives
 * progressBar2 and the launch status text, turning both red at 30 seconds or fewer. The fragment's
 * isDirty flag marks that a tick has already been seen. A zero tick after that clears the text and
 * sets isLoaded, and every tick sets isDirty at the end.
 */
package app.fragments;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.ui.helpers.ViewUtils;

public final class SecondTimerObserver<T> implements Observer {
    public final TransactionTypeLoginFragment fragment;

    public SecondTimerObserver(TransactionTypeLoginFragment x0) {
        fragment = x0;
    }

    @Override
    public void onChanged(Object o) {
        Integer num = (Integer) o;
        ViewUtils.setProgressChecked(TransactionTypeLoginFragment.getBinding(this.fragment).progressBar2, "binding.progressBar2", num, "it");
        TextView textView = TransactionTypeLoginFragment.getBinding(this.fragment).launchStatusText;
        // The text is set here and recoloured below, so both reflect the same tick.
        textView.setText(this.fragment.formatRemaining(num.intValue()));
        ProgressBar progressBar;
        Context context;
        int colorRes;
        // The last 30 seconds are shown in red
        if (num.intValue() <= 30) {
            progressBar = TransactionTypeLoginFragment.getBinding(this.fragment).progressBar2;
            context = this.fragment.requireContext();
            colorRes = R.color.progressBarRed;
        } else {
            progressBar = TransactionTypeLoginFragment.getBinding(this.fragment).progressBar2;
            context = this.fragment.requireContext();
            colorRes = R.color.colorPrimary;
        }
        ViewUtils.tintProgressBar(context, colorRes, progressBar);
        // Same colour as the bar: 31 stays primary, 30 turns red.
        TransactionTypeLoginFragment.getBinding(this.fragment).launchStatusText.setTextColor(ContextCompat.getColor(this.fragment.requireContext(), colorRes));
        if (num.intValue() == 0) {
            TransactionTypeLoginFragment transactionTypeLoginFragment = this.fragment;
            // Skipped on the first observed tick, so a zero that arrives first leaves the text in
            // place.
            if (transactionTypeLoginFragment.isDirty) {
                TextView timerTv = TransactionTypeLoginFragment.getBinding(transactionTypeLoginFragment).launchStatusText;
                timerTv.setText("");
                // Records the expiry on the fragment.
                this.fragment.isLoaded = true;
            }
        }
        // Set after the zero check, so that check sees whether an earlier tick arrived.
        this.fragment.isDirty = true;
    }
}
