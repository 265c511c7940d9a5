/*
 * Holds the state of a PIN login screen: the entered PIN, an error message resource, account
 * spinner visibility and clicks, which reach the screen as one-shot SingleEvent values keyed by
 * view id. Submit only emits its click when the PIN is not blank; otherwise it shows the empty-PIN
 * error. reset returns the fields to their starting values for a new attempt.
 */
package app.viewmodel

import android.text.Editable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import d.a.a.navigation.LoginPurpose
import app.login.UserRepository
import app.user.model.User
import app.util.SingleEvent
import com.mcbbank.mcb2faapps.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CustomLoginViewModel(
        val loginReason: LoginPurpose,
        exportTransaction: Boolean,
        additionalData: HashMap<String, String>,
        val repository: UserRepository
) : ViewModel() {
    val clickEvents: MutableLiveData<SingleEvent<Int>> = MutableLiveData()
    val errorMessageId: MutableLiveData<Int> = MutableLiveData()
    /**
     * Becomes true on the first edit or submit; after that, a blank PIN no longer clears the
     * error.
     */
    private var pinEdited = false
    val accounts: LiveData<List<User>> = repository.observeActivatedUsers()
    val password: MutableLiveData<String> = MutableLiveData()
    val spinnerVisibility: MutableLiveData<Int> = MutableLiveData()
    val biometricState: MutableLiveData<Boolean> = MutableLiveData()
    var biometricsAllowed = false

    /**
     * Seeds the fields so that the non-null assertion in onPasswordChanged holds and no error text
     * shows at first.
     */
    init {
        password.value = ""
        errorMessageId.value = R.string.empty_string
        spinnerVisibility.value = View.GONE
    }

    fun onLoginClick(view: View) {
        clickEvents.value = SingleEvent(view.id)
    }

    fun onCancelClick(view: View) {
        clickEvents.value = SingleEvent(view.id)
    }

    fun onSubmitClick(view: View) {
        pinEdited = true
        if (password.value?.isBlank() == true) {
            errorMessageId.value = R.string.validation_error_pin_empty
        } else {
            clickEvents.value = SingleEvent(view.id)
        }
    }

    fun onHelpClick(view: View) {
        clickEvents.value = SingleEvent(view.id)
    }

    /**
     * Runs the count on a background dispatcher and posts the result, so the spinner is hidden
     * only when exactly one user is activated.
     */
    fun updateSpinnerVisibility() {
        GlobalScope.launch(Dispatchers.Default) {
            spinnerVisibility.postValue(if (repository.countActivatedUsers() == 1) View.GONE else View.VISIBLE)
        }
    }

    /**
     * The first change clears the error even if the field is blank, because pinEdited starts
     * false.
     */
    fun onPasswordChanged(s: Editable) {
        // Keep the empty-PIN error while the field is still blank
        if (pinEdited && password.value!!.isBlank()) {
            return
        }
        pinEdited = true
        errorMessageId.value = R.string.empty_string
    }

    fun disableBiometrics() {
        GlobalScope.launch {
            repository.disableBiometric()
        }
    }

    /**
     * Needs accounts to be loaded and non-empty; otherwise the assertion or the index throws.
     */
    fun getPrimaryAccountNumber(): String {
        return accounts.value!![0].encryptedPassword
    }

    fun reset() {
        password.value = ""
        errorMessageId.value = R.string.empty_string
        pinEdited = false
        biometricsAllowed = false
    }
}
