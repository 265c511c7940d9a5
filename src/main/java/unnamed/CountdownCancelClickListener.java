/*
 * Handles the two closing actions of the fingerprint bottom sheet, with the branch number choosing
 * which outcome is reported. Both branches keep the same order: cancel the sheet's countdown
 * timer, notify its auth listener, then dismiss the sheet.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import app.fragments.FingerprintBottomSheet;

public final class CountdownCancelClickListener implements View.OnClickListener {
    public final int branch;
    public final Object fragment;

    public CountdownCancelClickListener(int branch, Object fragment) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.branch) {
            // Branch 0 reports through onAuthCancelled, so the listener receives a cancellation
            // rather than the failure that branch 1 reports through onAuthFailed.
            case 0:
                // A missing timer or listener is skipped, and the call to dismiss() still
                // runs either way.
                CountDownTimer countDownTimer = ((FingerprintBottomSheet) this.fragment).timer;
                if (countDownTimer != null) {
                    // Cancelling before the dismissal stops the timer's later tick and finish
                    // callbacks from running for a sheet that is already gone.
                    countDownTimer.cancel();
                }
                FingerprintBottomSheet.PinBottomSheetListener pinBottomSheetListener = ((FingerprintBottomSheet) this.fragment).authListener;
                if (pinBottomSheetListener != null) {
                    pinBottomSheetListener.onAuthCancelled();
                }
                ((FingerprintBottomSheet) this.fragment).dismiss();
                return;
            case 1:
                CountDownTimer countDownTimer2 = ((FingerprintBottomSheet) this.fragment).timer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                }
                FingerprintBottomSheet.PinBottomSheetListener pinBottomSheetListener2 = ((FingerprintBottomSheet) this.fragment).authListener;
                if (pinBottomSheetListener2 != null) {
                    pinBottomSheetListener2.onAuthFailed();
                }
                ((FingerprintBottomSheet) this.fragment).dismiss();
                return;
            default:
                // Only branch numbers 0 and 1 are handled; any other value throws a
                // NullPointerException.
                throw null;
        }
    }
}
