/*
 * Presents a one-time code together with a nonce and a referrer fixed at construction, and sends
 * taps on three buttons as one-shot click events carrying the tapped view's id. getFormattedOtp
 * offers the code for display with space separators inserted by TextFormat, while getOtp returns
 * it unchanged.
 */
package app.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.SingleEvent;
import common.util.TextFormat;

/**
 * A viewModel representing the otp page
 */
public final class OtpViewModel extends ViewModel {

	public final MutableLiveData<SingleEvent<Integer>> clicks;

	public final MutableLiveData<SingleEvent<Integer>> getClicks() {
		return this.clicks;
	}

	public final String nonce;

	public final String getNonce() {
		return this.nonce;
	}

	public final String otp;

	public final String getOtp() {
		return this.otp;
	}

	/**
	 * Recomputed on each call; the stored otp itself stays unformatted.
	 */
	public final String getFormattedOtp() {
		return TextFormat.formatWithSeparator(this.otp, ' ');
	}

	public final String referrer;

	public final String getReferrer() {
		return this.referrer;
	}

	public final void onFirstClick(View view) {
		this.clicks.setValue(new SingleEvent<>(view.getId()));
	}

	public final void onSecondClick(View view) {
		this.clicks.setValue(new SingleEvent<>(view.getId()));
	}

	public final void onThirdClick(View view) {
		this.clicks.setValue(new SingleEvent<>(view.getId()));
	}

	public OtpViewModel(String otp, String nonce, String referrer) {
		super();

		this.otp = otp;
		this.nonce = nonce;
		this.referrer = referrer;
		this.clicks = new MutableLiveData<>();
	}
}
