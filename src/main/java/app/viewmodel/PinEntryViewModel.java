/*
 * Backs a PIN entry view whose pin is bound two-way. Submit rejects a blank pin with an error
 * resource id and otherwise emits the clicked view id as a one-shot event. A visibility flag and
 * an encrypted pass are fixed at construction.
 */
package app.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.SingleEvent;
import com.mcbbank.mcb2faapps.R;
import kotlin.text.StringsKt;

/**
 * A viewModel representing the pin entry view
 */
public final class PinEntryViewModel extends ViewModel {

	public final MutableLiveData<SingleEvent<Integer>> clicks;
	public MutableLiveData<String> pin;
	public final MutableLiveData<Integer> pinError;
	public final String encryptedPass;
	public final boolean visible;

	public PinEntryViewModel(String userId, boolean visible, String encryptedPass) {
		super();

		this.visible = visible;
		this.encryptedPass = encryptedPass;
		this.clicks = new MutableLiveData<>();
		this.pin = new MutableLiveData<>();
		// Unlike pin, pinError starts with no value until a submit or clearPin sets it.
		this.pinError = new MutableLiveData<>();
		this.pin.setValue("");

	}

	/**
	 * Only a blank non-null pin, such as "" or spaces, is rejected; a null pin goes through and
	 * the click is sent. A passing submit does not clear an earlier pinError.
	 */
	public final void onSubmitClick(View view) {
		String pinText = pin.getValue();
		if (pinText != null && StringsKt.isBlank(pinText)) {
			pinError.setValue(R.string.validation_error_pin_empty);
			return;
		} else {
			clicks.setValue(new SingleEvent<>(view.getId()));
		}

	}

	/**
	 * Maps the flag onto Android visibility constants, using GONE rather than INVISIBLE so a
	 * hidden view takes no layout space.
	 */
	public final int getVisibility() {
		return visible ? View.VISIBLE : View.GONE;
	}


	public final void onClick(View view) {
		this.clicks.setValue(new SingleEvent<>(view.getId()));
	}

	public final MutableLiveData<SingleEvent<Integer>> getClicks() {
		return clicks;
	}

	public final String getEncryptedPass() {
		return encryptedPass;
	}

	public final MutableLiveData<Integer> getPinError() {
		return pinError;
	}

	public final MutableLiveData<String> getPin() {
		return pin;
	}

	public final boolean getVisible() {
		return visible;
	}

	public final void clearPin() {
		pin.setValue("");
		pinError.setValue(R.string.empty_string);
	}
}
