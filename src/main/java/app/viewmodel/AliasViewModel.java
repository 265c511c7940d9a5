/*
 * Holds the alias-setting step. The alias text is seeded from the supplied userAlias and bound
 * two-way through aliasData. validateAlias checks its length and publishes an error resource id,
 * and a submit only emits a click event once that check passes. The caller page string tells,
 * through isFromPreActivation, which flow opened the page.
 */
package app.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import d.a.a.navigation.ActivationSource;
import app.util.SingleEvent;
import com.mcbbank.mcb2faapps.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * A viewModel representing the alias set page
 */
public final class AliasViewModel extends ViewModel {

	public final MutableLiveData<SingleEvent<Integer>> clicks;

	public final MutableLiveData<SingleEvent<Integer>> getClicks() {
		return this.clicks;
	}

	public final MutableLiveData<Integer> aliasError;

	public final MutableLiveData<Integer> getAliasError() {
		return this.aliasError;
	}

	public final String userId;

	public final String getUserId() {
		return this.userId;
	}

	public String userAlias;


	public final MutableLiveData<String> aliasData;

	public final MutableLiveData<String> getAliasData() {
		return this.aliasData;
	}

	public String callerPage;

	public final String getCallerPage() {
		return this.callerPage;
	}

	/**
	 * Compares against the enum constant's toString form, so callerPage must hold that same text
	 * to match; a null callerPage yields false.
	 */
	public final boolean isFromPreActivation() {
		return Intrinsics.areEqual(this.callerPage, ActivationSource.FROM_PRE_ACTIVATION.toString());

	}

	public String actCode;

	public final String getActCode() {
		return this.actCode;
	}

	/**
	 * Emits the click only when validateAlias passes; otherwise the error it set is what the user
	 * sees.
	 */
	public final void onSubmitClick(View view) {
		if (this.validateAlias())
			this.clicks.setValue(new SingleEvent<>(view.getId()));
	}

	public final void onClick(View view) {
		this.clicks.setValue(new SingleEvent<>(view.getId()));
	}

	/**
	 * Requires at least three characters, so "ab" fails and "abc" passes; the error field gets the
	 * length message or the empty-string resource to match.
	 */
	public final boolean validateAlias() {
		String aliasText = this.aliasData.getValue();
		if (aliasText.length() < 3) {
			this.aliasError.setValue(R.string.validation_error_useralias_length);
			return false;
		} else {
			this.aliasError.setValue(R.string.empty_string);
			return true;
		}
	}

	public AliasViewModel(String userId, String userAlias, String actCode, String callerPage) {
		super();

		this.userId = userId;
		this.userAlias = userAlias;
		this.actCode = actCode;
		this.callerPage = callerPage;
		this.clicks = new MutableLiveData<>();

		this.aliasError = new MutableLiveData<>();
		this.aliasData = new MutableLiveData<>();
		// Seeds the editable alias with the supplied one, so the field opens pre-filled.
		this.aliasData.setValue(this.userAlias);
	}
}
