/*
 * Backs a PIN login pop-up, exposing the typed password, an error string resource, spinner
 * visibility and one-shot click events as LiveData for the view. The AuthAction chooses whether
 * the spinner and PIN field show, and the repository supplies activated users and turns biometrics
 * off. Click handlers emit the clicked view's id as a SingleEvent.
 */
package app.viewmodel

import android.text.Editable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.login.UserRepository
import d.a.a.navigation.AuthAction
import d.a.a.navigation.AuthAction.LOGIN_FOR_RESYNC_FROM_OFFLINE
import d.a.a.navigation.AuthAction.LOGIN_FOR_RESYNC_FROM_ONLINE
import d.a.a.navigation.AuthAction.LOGIN_TYPE_CHANGE_PIN_RESYNC
import app.user.model.User
import app.util.SingleEvent
import com.mcbbank.mcb2faapps.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoginPopUpViewModel(
	val loginDetail: AuthAction,
	val additionalData: HashMap<String, String?>,
	val repository: UserRepository
) : ViewModel() {
	val accounts: LiveData<List<User>> =
		repository.observeActivatedUsers()

	// Login Password input
	val password = MutableLiveData<String>()

	// Error message for password
	val errorMessage = MutableLiveData<Int>()
	/**
	 * Set by a login click or an edit. While it is set, a blank password keeps the shown error,
	 * and only reset clears it.
	 */
	private var pinEdited = false

	// Loading spinner visibility
	val spinnerVisibility = MutableLiveData<Int>()

	// Event for button clicks
	val clickEvent = MutableLiveData<SingleEvent<Int?>>()

	init {
		password.value = ""
		errorMessage.value = R.string.empty_string
		spinnerVisibility.value = View.GONE
	}

	fun onCancelClick(view: View) {
		clickEvent.value = SingleEvent(view.getId())
	}

	fun onLoginClick(view: View) {
		pinEdited = true
		// A null password fails this check, so the click is emitted without an error.
		if (password.value?.isBlank() == true) {
			errorMessage.value = R.string.validation_error_pin_empty
		} else {
			clickEvent.value = SingleEvent(view.getId())
		}
	}

	// Hide the spinner for a single activated user or a resync login
	fun updateSpinnerVisibility() {
		// Counting users runs off the main thread, so the result goes through postValue rather
		// than value.
		GlobalScope.launch(Dispatchers.Default) {
			spinnerVisibility.postValue(
				if (repository.countActivatedUsers() == 1
					|| loginDetail == LOGIN_FOR_RESYNC_FROM_OFFLINE
				    || loginDetail == LOGIN_FOR_RESYNC_FROM_ONLINE
				) {
					View.GONE
				} else {
					View.VISIBLE
				}
			)
		}
	}

	// keep the error message while an edited password is still blank
	fun onPasswordChanged(s: Editable) {
		// Example: a login click with an empty PIN shows the error, later edits that leave the
		// field blank return here, and any non-blank text clears it.
		if (pinEdited && password.value!!.isBlank()) {
			return
		}
		pinEdited = true
		errorMessage.value = R.string.empty_string
	}

	fun disableBiometrics() {
		GlobalScope.launch {
			repository.disableBiometric()
		}
	}

	fun getPinVisibility() : Int {
		return if (loginDetail == LOGIN_FOR_RESYNC_FROM_OFFLINE
			|| loginDetail == LOGIN_FOR_RESYNC_FROM_ONLINE
			|| loginDetail == LOGIN_TYPE_CHANGE_PIN_RESYNC
		) {
			View.INVISIBLE
		} else {
			View.VISIBLE
		}
	}

	fun getAccountName(): String {
		// Takes the first activated user, so accounts must already hold a non-empty list or this
		// throws.
		return accounts.value!![0].encryptedPassword
	}

	fun reset() {
		password.value = ""
		errorMessage.value = R.string.empty_string
		pinEdited = false
	}
}
