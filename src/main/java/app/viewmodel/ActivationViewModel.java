/*
 * Holds the state of a PIN entry step that carries a user id, alias and activation code fixed at
 * construction. The pin text is bound two-way. validatePin checks its length and writes a string
 * resource id into pinError for the view to show, with the empty-string resource meaning no error.
 * The verify handler forwards the clicked view's id as a one-shot event through clicks only once
 * that check passes.
 */
package app.viewmodel;

import android.text.Editable;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.SingleEvent;
import com.mcbbank.mcb2faapps.R;
import kotlin.ranges.IntRange;

public final class ActivationViewModel extends ViewModel {
    public final String userId;
    public final String userAlias;
    public final String activationCode;
    /**
     * Carries the id of the clicked view wrapped in a SingleEvent, so an observer can handle each
     * click once even if it subscribes again.
     */
    public final MutableLiveData<SingleEvent<Integer>> clicks;
    public final MutableLiveData<String> pin;
    public final MutableLiveData<Integer> pinError;

    public final MutableLiveData<String> getPin() {
        return this.pin;
    }

    public final MutableLiveData<Integer> getPinError() {
        return this.pinError;
    }

    public final MutableLiveData<SingleEvent<Integer>> getClicks() {
        return this.clicks;
    }

    public final void onClick(View view) {
        this.clicks.setValue(new SingleEvent<>(view.getId()));
    }

    public final void onSubmitClick(View view) {
        this.clicks.setValue(new SingleEvent<>(view.getId()));
    }

    public final void onVerifyClick(View view) {
        // Clears any earlier error first, so a failed check below leaves only the fresh message.
        pinError.setValue(R.string.empty_string);
        boolean isValid = this.validatePin();
        Log.i("isValid", String.valueOf(isValid));
        if (isValid) {
            this.clicks.setValue(new SingleEvent<>(view.getId()));
        }
    }

    /**
     * Re-validates on every text change, so the length error appears and clears as the user types.
     */
    public final void onPinChanged(Editable s) {
        this.validatePin();
    }

    public final String getUserId() {
        return userId;
    }

    public final String getUserAlias() {
        return userAlias;
    }

    public final String getActivationCode() {
        return activationCode;
    }

    public ActivationViewModel(String userId, String userAlias, String activationCode) {
        super();

        this.userId = userId;
        this.userAlias = userAlias;
        this.activationCode = activationCode;
        this.clicks = new MutableLiveData<>();
        this.pin = new MutableLiveData<>();
        this.pinError = new MutableLiveData<>();
        // Seeds the bound fields so the view starts with an empty input and no error shown.
        this.pin.setValue("");
        this.pinError.setValue(R.string.empty_string);

    }

    /**
     * Accepts a pin whose length lies in the inclusive range 6 to 20, so 6 and 20 characters pass
     * while 5 or 21 fail; a null value fails too. The outcome is also written to pinError, so a
     * caller that only needs the boolean still updates the view.
     */
    public final boolean validatePin() {
        IntRange range = new IntRange(6, 20);
        String pinText = this.pin.getValue();
        if (pinText == null || !range.contains(pinText.length())) {
            pinError.setValue(R.string.validation_error_pin_length_error);
            return false;
        } else {
            pinError.setValue(R.string.empty_string);
        }
        return true;
    }


    /**
     * Resets the input and error to the same values the constructor sets.
     */
    public final void clearFields() {
        this.pin.setValue("");
        this.pinError.setValue(R.string.empty_string);
    }

}
