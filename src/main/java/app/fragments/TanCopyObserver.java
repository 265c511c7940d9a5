/*
 * Handles one-shot click ids from the OTP-with-data screen. The copy icon shows the copy notice,
 * puts the view model's OTP on the clipboard as plain text labelled OTP, and schedules a
 * HideTanCopyRunnable after two seconds. The close button clears the listener-registered flag and
 * posts the fragment's listener as a callback.
 */
package app.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.databinding.AccountBaseBinding;
import app.ui.helpers.ViewUtils;
import app.util.SingleEvent;

/**
 * Handles observation of single event LiveData<Int> from tan copy
 */
public final class TanCopyObserver<T> implements Observer<SingleEvent<Integer>> {
    public final OtpWithDataFragment owner;


    @Override
    public final void onChanged(SingleEvent<Integer> singleEvent) {
        Number v = (Integer) singleEvent.consume();
        if (v != null) {
            int viewId = v.intValue();
            if (viewId != R.id.close_btn) {
                if (viewId == R.id.copy_tan_iv) {
                    LinearLayout linearLayout = OtpWithDataFragment.getBinding(this.owner).tanCopyLinLay;
                    // The copy notice shows even when no clipboard service is returned.
                    linearLayout.setVisibility(View.VISIBLE);
                    String otp = this.owner.getViewModel().getOtp();
                    // getSystemService may return null, which is why the clip is set only behind
                    // the null check below.
                    ClipboardManager clipboard = (ClipboardManager) this.owner.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("OTP", otp);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                    AccountBaseBinding binding = this.owner.binding;
                    // postDelayed runs the runnable on the layout's thread 2000 ms later, and each
                    // tap schedules a separate runnable.
                    binding.tanCopyLinLay.postDelayed(new HideTanCopyRunnable(this.owner), 2000L);
                }
                return;
            }
            // The flag is cleared before the callback is posted, in the same order TimerObserver
            // uses when the countdown ends.
            OtpWithDataFragment.setListenerRegistered(this.owner, false);
            ViewUtils.postCallback(null, 1, null, OtpWithDataFragment.getListener(this.owner));
        }
    }

    public TanCopyObserver(OtpWithDataFragment n) {
        this.owner = n;
    }
}
