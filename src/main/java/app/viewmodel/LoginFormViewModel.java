/*
 * Backs a login form with user id and activation code fields bound two-way, each paired with an
 * error field holding a string resource id. The validators write those errors, and the
 * field-change handlers re-check or clear them. onSubmitClick emits the clicked view id as a
 * one-shot event only when both fields pass. The empty-string resource stands for no error.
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
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * A viewModel representing the login form with user id and activation code
 */
public final class LoginFormViewModel extends ViewModel {

	public final MutableLiveData<SingleEvent<Integer>> clicks = new MutableLiveData<>();
	public final MutableLiveData<String> userId = new MutableLiveData<>();
	public final MutableLiveData<String> activationCode = new MutableLiveData<>();
	public final MutableLiveData<Integer> userIdError = new MutableLiveData<>();
	public final MutableLiveData<Integer> activationCodeError = new MutableLiveData<>();

	public final MutableLiveData<Integer> getUserIdError() {
		return this.userIdError;
	}

	public final MutableLiveData<Integer> getActivationCodeError() {
		return this.activationCodeError;
	}

	public final MutableLiveData<SingleEvent<Integer>> getClicks() {
		return this.clicks;
	}

	public final MutableLiveData<String> getUserId() {
		return this.userId;
	}

	public final MutableLiveData<String> getActivationCode() {
		return this.activationCode;
	}

	public final void onSubmitClick(View view) {
		// Both validators run before the combined check, not inside a short-circuiting condition,
		// so both fields show their errors after a single submit.
		boolean validateUid = this.validateUserId();
		boolean validateCode = this.validateActivationCode();

		if (validateUid && validateCode) {
			String str = "valid";
			Object[] objArray = new Object[] {str};

			// Logs at debug level through Timber and has no effect on the outcome.
			Timber.d("fragment detail %s", objArray);

			this.clicks.setValue(new SingleEvent<>(view.getId()));
		}

	}

	public final void onUserIdChanged(Editable s) {
		validateUserId();
	}

	/**
	 * Only ever clears the error. A non-blank or null code removes a shown message, but a blank
	 * one does not raise it; that is left to validateActivationCode on submit.
	 */
	public final void onActivationCodeChanged(Editable s) {
		String code = this.activationCode.getValue();
		if (code == null || !StringsKt.isBlank(code)) {
			this.activationCodeError.setValue(R.string.empty_string);
		}

	}

	public final void onClick(View view) {
		this.clicks.setValue(new SingleEvent<>(view.getId()));
	}


	/**
	 * Seeds all four fields with empty values so the form starts blank and free of errors.
	 */
	public LoginFormViewModel() {
		this.userId.setValue("");

		this.activationCode.setValue("");
		this.userIdError.setValue(R.string.empty_string);
		this.activationCodeError.setValue(R.string.empty_string);
	}

	/**
	 * Restores the same values the constructor sets.
	 */
	public final void clearFields() {
		this.userId.setValue("");
		this.activationCode.setValue("");
		this.userIdError.setValue(R.string.empty_string);
		this.activationCodeError.setValue(R.string.empty_string);
	}

	/**
	 * A blank code, such as "" or "   ", fails with the empty-code message. Any other value,
	 * including null, passes and clears the error.
	 */
	public final boolean validateActivationCode() {
		String code = activationCode.getValue();
		if (code != null && StringsKt.isBlank(code)) {
			activationCodeError.setValue(R.string.validation_error_activationcode_empty);
			return false;
		}
		activationCodeError.setValue(R.string.empty_string);
		return true;
	}

	/**
	 * A blank id fails first with the empty-id message. Otherwise the length must lie in 6 to 16
	 * inclusive, so "abcde" gets the length message and "abcdef" passes; a null id goes to the
	 * length branch.
	 */
	public final boolean validateUserId() {
		String id = userId.getValue();
		if (id != null && StringsKt.isBlank(id)) {
			userIdError.setValue(R.string.validation_error_userid_empty);
			return false;
		}
		IntRange range = new IntRange(6, 16);
		String idText = userId.getValue();
		if (idText == null || !range.contains(idText.length())) {
			// the length rule only applies to these domains
			String domainName = "ALPHA";
			if ((Intrinsics.areEqual(domainName, "BETA")) || (Intrinsics.areEqual(domainName, "ALPHA"))) {
				userIdError.setValue(R.string.validation_error_user_id_length_error);
				return false;
			}
			return true;
		}
		userIdError.setValue(R.string.empty_string);
		return true;
	}
}
