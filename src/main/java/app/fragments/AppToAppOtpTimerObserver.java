/*
 * Drives a countdown display from an observed integer of remaining time. Each value updates the
 * fragment's progress bar and timer text and colors both red at 30 or below, or the primary color
 * above 30. A zero ends the wait. The observer reads the fragment's view binding through static
 * accessors and writes the fragment's isWaitingForResult and isInitialized flags, so it must only
 * receive values while the fragment's views exist.
 */
package app.fragments;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.helpers.ViewUtils;
import com.mcbbank.mcb2faapps.R;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class AppToAppOtpTimerObserver<T> implements Observer {
    public final AppToAppOtpWithoutDataFragment timerFragment;

    public AppToAppOtpTimerObserver(AppToAppOtpWithoutDataFragment appToAppOtpWithoutDataFragment) {
        this.timerFragment = appToAppOtpWithoutDataFragment;
    }

    @Override
    public void onChanged(Object o) {
        // The cast assumes the observed data is an Integer; a null value would throw at the first
        // intValue call below.
        Integer currentTime = (Integer) o;
        ViewUtils.setProgressChecked(AppToAppOtpWithoutDataFragment.getBinding(this.timerFragment).progressBar2, "binding.progressBar2", currentTime, "it");
        TextView timerTv = AppToAppOtpWithoutDataFragment.getBinding(this.timerFragment).timerTv;
        Intrinsics.checkNotNullExpressionValue(timerTv, "binding.timerTv");
        timerTv.setText(this.timerFragment.formatRemainingTime(currentTime.intValue()));
        ProgressBar progressBar2;
        Context context;
        int color;
        // The threshold is inclusive: 30 gives progressBarRed, while 31 gives colorPrimary.
        if (Intrinsics.compare(currentTime.intValue(), 30) <= 0) {
            progressBar2 = AppToAppOtpWithoutDataFragment.getBinding(this.timerFragment).progressBar2;
            Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.progressBar2");
            context = this.timerFragment.requireContext();
            color = R.color.progressBarRed;
        } else {
            progressBar2 = AppToAppOtpWithoutDataFragment.getBinding(this.timerFragment).progressBar2;
            Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.progressBar2");
            context = this.timerFragment.requireContext();
            color = R.color.colorPrimary;
        }
        ViewUtils.tintProgressBar(context, color, progressBar2);
        // The text uses the same color resource as the bar, so the two always match.
        AppToAppOtpWithoutDataFragment.getBinding(this.timerFragment).timerTv.setTextColor(androidx.core.content.ContextCompat.getColor(this.timerFragment.requireContext(), color));
        // isInitialized only becomes true at the end of this method, so a zero that arrives as the
        // very first value is shown but neither clears the text nor posts the listener. Only a
        // zero after an earlier emission ends the wait.
        if (currentTime.intValue() == 0 && this.timerFragment.isInitialized) {
            TextView timerTv2 = AppToAppOtpWithoutDataFragment.getBinding(this.timerFragment).timerTv;
            Intrinsics.checkNotNullExpressionValue(timerTv2, "binding.timerTv");
            timerTv2.setText("");
            AppToAppOtpWithoutDataFragment appToAppOtpWithoutDataFragment = this.timerFragment;
            appToAppOtpWithoutDataFragment.isWaitingForResult = false;
            ViewUtils.postCallback(null, 1, null, AppToAppOtpWithoutDataFragment.getListener(appToAppOtpWithoutDataFragment));
        }
        this.timerFragment.isInitialized = true;
    }
}
