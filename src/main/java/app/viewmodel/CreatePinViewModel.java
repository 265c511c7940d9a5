/*
 * Drives creating a new PIN with a pin field and a confirmation field, each bound two-way. Length
 * and match checks write resource ids into errorMessage and confirmError, and the length check
 * also sets pinValid. onSubmitClick emits the clicked view id as a one-shot event only when both
 * checks pass. A failed length check also empties the confirmation field, so the user must confirm
 * again after fixing the pin.
 */
package app.viewmodel;

import android.text.Editable;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.SingleEvent;
import com.mcbbank.mcb2faapps.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class CreatePinViewModel extends ViewModel {
	public final MutableLiveData<SingleEvent<Integer>> clicks;

	public final MutableLiveData<SingleEvent<Integer>> getClicks() {
		return clicks;
	}

	public final void onClick(View view) {
		clicks.setValue(new SingleEvent<>(view.getId()));
	}

	public final MutableLiveData<String> pinConfirm;

	public final MutableLiveData<String> getPinConfirm() {
		return pinConfirm;
	}

	/**
	 * Set by validatePinLength: true when the pin length was last accepted, false after a reject
	 * and at start.
	 */
	public final MutableLiveData<Boolean> pinValid;

	public final void onPinChanged(Editable s) {
		validatePinMatch();
	}

	public final void onPinConfirmChanged(Editable s) {
		validatePinLength();
	}


	/**
	 * A Pin viewModel. The entered Pin can either be the initial Pin entered or the confirmed pin.
	 */

	public final MutableLiveData<String> pin;
	public final MutableLiveData<Integer> errorMessage;
	public final MutableLiveData<Integer> confirmError;

	public final MutableLiveData<String> getPin() {
		return pin;
	}

	public final MutableLiveData<Integer> getError() {
		return errorMessage;
	}

	public final String userId;
	public final String userAlias;
	public final String activationCode;

	public final String getUserAlias() {
		return userAlias;
	}

	public final String getUserId() {
		return userId;
	}

	public final String getActivationCode() {
		return activationCode;
	}


	public final MutableLiveData<Boolean> getPinValid() {
		return pinValid;
	}


	public CreatePinViewModel(String userId, String userAlias, String activationCode) {
		super();

		this.userId = userId;
		this.userAlias = userAlias;
		this.activationCode = activationCode;
		this.clicks = new MutableLiveData<>();
		this.pin = new MutableLiveData<>();
		this.pinConfirm = new MutableLiveData<>();
		this.pinValid = new MutableLiveData<>();
		this.errorMessage = new MutableLiveData<>();
		this.confirmError = new MutableLiveData<>();

		// Starts with pinValid false and with empty inputs and errors, so the bindings have values
		// before the first edit.
		this.pinValid.setValue(false);
		this.pin.setValue("");
		this.pinConfirm.setValue("");
		this.errorMessage.setValue(R.string.empty_string);
		this.confirmError.setValue(R.string.empty_string);

	}

	public final void onSubmitClick(View view) {
		// Both errors are cleared first, so only messages from this attempt remain.
		this.errorMessage.setValue(R.string.empty_string);
		this.confirmError.setValue(R.string.empty_string);
		// The && short-circuits, so when the length check fails the match check is skipped and
		// confirmError stays cleared from the line above.
		if (validatePinLength() && validatePinMatch())
			this.clicks.setValue(new SingleEvent<>(view.getId()));
	}

	/**
	 * Accepts lengths 6 to 20 inclusive; a null pin fails. On a reject the confirmation text and
	 * its error are cleared and the length message is shown. For example, a 4-character pin
	 * empties the confirmation and sets pinValid to false.
	 */
	public final boolean validatePinLength() {
		IntRange range = new IntRange(6, 20);
		String pinText = this.pin.getValue();
		if (pinText == null || !range.contains(pinText.length())) {
			this.pinConfirm.setValue("");

			this.confirmError.setValue(R.string.empty_string);
			this.errorMessage.setValue(R.string.validation_error_pin_length_error);

			this.pinValid.setValue(false);
			return false;
		} else {
			pinValid.setValue(true);
			errorMessage.setValue(R.string.empty_string);
		}
		return true;
	}

	public final boolean validatePinMatch() {
		// Intrinsics.areEqual is null-safe equality, so two nulls count as matching, and an empty
		// pin matches an empty confirmation.
		if (!Intrinsics.areEqual(this.pin.getValue(), this.pinConfirm.getValue())) {
			confirmError.setValue(R.string.validation_error_pin_doesnt_match);
			return false;
		} else {
			confirmError.setValue(R.string.empty_string);
		}
		return true;
	}


	/**
	 * Clears both inputs and both errors but leaves pinValid as it was.
	 */
	public final void resetFields() {
		this.pin.setValue("");
		this.pinConfirm.setValue("");
		this.confirmError.setValue(R.string.empty_string);
		this.errorMessage.setValue(R.string.empty_string);
	}

	public final MutableLiveData<Integer> getConfirmError() {
		return confirmError;
	}
}
