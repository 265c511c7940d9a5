/*
 * Shows the transaction screen's countdown from each remaining-seconds value, the same way the OTP
 * timer does, with the colour switch at 30. When the value reaches zero on any update after the
 * first, it clears the text, clears the loaded flag and marks the fragment finished. It does no
 * navigation itself.
 */
package app.fragments;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.mcbbank.mcb2faapps.R;

import app.ui.helpers.ViewUtils;

public final class TransactionTypeTimerObserver<T> implements androidx.lifecycle.Observer {
    public final TransactionTypeFragment fragment;

    public TransactionTypeTimerObserver(TransactionTypeFragment transactionTypeFragment) {
        this.fragment = transactionTypeFragment;
    }

    @Override
    public void onChanged(Object o) {
        Integer num = (Integer) o;
        ViewUtils.setProgressChecked(TransactionTypeFragment.getBinding(this.fragment).progressBar, "binding.progressBar", num, "it");
        TextView textView = TransactionTypeFragment.getBinding(this.fragment).secondsTv;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) textView, "binding.secondsTv");
        textView.setText(this.fragment.formatRemainingTime(num.intValue()));
        // The threshold is strict: 31 shows primary and 30 turns red.
        if (num.intValue() > 30) {
            ProgressBar progressBar = TransactionTypeFragment.getBinding(this.fragment).progressBar;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) progressBar, "binding.progressBar");
            ViewUtils.tintProgressBar(this.fragment.requireContext(), R.color.colorPrimary, progressBar);
            TransactionTypeFragment.getBinding(this.fragment).secondsTv.setTextColor(androidx.core.content.ContextCompat.getColor(this.fragment.requireContext(), R.color.colorPrimary));
        } else {
            ProgressBar progressBar2 = TransactionTypeFragment.getBinding(this.fragment).progressBar;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) progressBar2, "binding.progressBar");
            ViewUtils.tintProgressBar(this.fragment.requireContext(), R.color.progressBarRed, progressBar2);
            TransactionTypeFragment.getBinding(this.fragment).secondsTv.setTextColor(androidx.core.content.ContextCompat.getColor(this.fragment.requireContext(), R.color.progressBarRed));
        }
        if (num.intValue() == 0) {
            TransactionTypeFragment transactionTypeFragment = this.fragment;
            // resumed is set to true at the end of every call, so it only guards the first value.
            // A first value of 0 leaves the loaded and finished flags untouched.
            if (transactionTypeFragment.resumed) {
                TextView textView2 = TransactionTypeFragment.getBinding(transactionTypeFragment).secondsTv;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) textView2, "binding.secondsTv");
                textView2.setText("");
                TransactionTypeFragment.setLoaded(this.fragment, false);
                // finished is written directly on the fragment; this observer never reads it.
                this.fragment.finished = true;
            }
        }
        this.fragment.resumed = true;
    }
}
