/*
 * Validates a PIN change form held in three LiveData strings: the current PIN, the new PIN and its
 * confirmation. Each validate method reads the value from its LiveData field, not from the
 * Editable it is given, and sets an error as a string resource id, where empty_string means no
 * error. Current and new PIN validation also set the validity flags and then call
 * updateSubmitEnabled, which derives submitEnabled from those flags. onSubmitClicked repeats every
 * check and posts the button's id as a navigation event only when none of them fails. reset
 * returns the fields, errors and submit flag to their starting values.
 */
package app.viewmodel;

import android.text.Editable;
import android.view.View;

import app.util.SingleEvent;

import com.mcbbank.mcb2faapps.R;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class ChangePinViewModel extends ViewModel {
    /**
     * Written only by validateCurrentPin: true when the current PIN is not blank, which includes a
     * null value.
     */
    public boolean currentPinValid;
    /**
     * Written only by validateNewPin: true when the new PIN has 6 to 20 characters, both ends
     * inclusive.
     */
    public boolean newPinValid;
    public final MutableLiveData<SingleEvent<Integer>> navigationEvents = new MutableLiveData<>();
    public MutableLiveData<String> currentPin = new MutableLiveData<>();
    public MutableLiveData<String> newPin = new MutableLiveData<>();
    public MutableLiveData<String> confirmPin = new MutableLiveData<>();
    /**
     * The error LiveData fields hold string resource ids; R.string.empty_string is used for "no
     * error" instead of null.
     */
    public final MutableLiveData<Integer> currentPinError = new MutableLiveData<>();
    public final MutableLiveData<Integer> newPinError = new MutableLiveData<>();
    public final MutableLiveData<Integer> confirmPinError = new MutableLiveData<>();
    /**
     * Recomputed by updateSubmitEnabled after current or new PIN validation; onSubmitClicked also
     * sets it false when one of those two checks fails.
     */
    public final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();

    /**
     * Uses null-safe equality, so two null values count as matching, and "1234" against "1234"
     * clears the error. It leaves the validity flags and submitEnabled unchanged.
     */
    public final void validateConfirmPin(Editable s) {
        if (s != null) {
            if (!Intrinsics.areEqual(this.confirmPin.getValue(), this.newPin.getValue())) {
                this.confirmPinError.setValue(R.string.validation_error_pin_doesnt_match);
            } else {
                this.confirmPinError.setValue(R.string.empty_string);
            }

        } else {
            Intrinsics.checkNotNullParameter(s, "s");
            throw null;
        }
    }

    /**
     * The Editable is only checked for null; the PIN itself is read from currentPin.
     */
    public final void validateCurrentPin(Editable s) {
        if (s != null) {
            String pin = (String)this.currentPin.getValue();
            boolean blank;
            if (pin != null && StringsKt.isBlank((CharSequence)pin)) {
                blank = true;
            } else {
                blank = false;
            }

            // A blank PIN such as "" or "   " also empties the confirmation field and clears its
            // error before the current PIN error is shown.
            if (blank) {
                this.confirmPin.setValue("");
                this.confirmPinError.setValue(R.string.empty_string);
                this.currentPinValid = false;
                this.currentPinError.setValue(R.string.validation_current_pin_cannot_empty);
            } else {
                this.currentPinValid = true;
                this.currentPinError.setValue(R.string.empty_string);
            }

            this.updateSubmitEnabled();
        } else {
            Intrinsics.checkNotNullParameter(s, "s");
            throw null;
        }
    }

    /**
     * Length check traced: "12345" has 5 characters and fails, "123456" has 6 and passes, 20
     * characters pass, 21 fail, and a null value fails.
     */
    public final void validateNewPin(Editable s) {
        if (s != null) {
            // The new PIN must be 6 to 20 characters long
            IntRange pinLengthRange = new IntRange(6, 20);
            String pin = (String)this.newPin.getValue();
            Integer pinLength;
            if (pin != null) {
                pinLength = pin.length();
            } else {
                pinLength = null;
            }

            boolean lengthValid = false;
            if (pinLength != null && pinLengthRange.contains(pinLength.intValue())) {
                lengthValid = true;
            }

            if (lengthValid) {
                this.newPinValid = true;
                this.newPinError.setValue(R.string.empty_string);
            } else {
                this.newPinValid = false;
                this.newPinError.setValue(R.string.validation_error_pin_length_error);
                // An invalid new PIN empties the confirmation text and clears its error, so no
                // earlier match result stays on screen.
                this.confirmPin.setValue("");
                this.confirmPinError.setValue(R.string.empty_string);
            }

            this.updateSubmitEnabled();
        } else {
            Intrinsics.checkNotNullParameter(s, "s");
            throw null;
        }
    }

    /**
     * Re-checks every field from the LiveData values rather than trusting the flags, so it also
     * catches fields that were never edited. All three checks run even after one fails, so each
     * failing field gets its error shown in the same pass.
     */
    public final void onSubmitClicked(View view) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        } else {
            boolean error = false;
            String currentPinText = (String)this.currentPin.getValue();
            boolean currentPinBlank;
            if (currentPinText != null && StringsKt.isBlank((CharSequence)currentPinText)) {
                currentPinBlank = true;
            } else {
                currentPinBlank = false;
            }

            if (currentPinBlank) {
                error = true;
                this.submitEnabled.setValue(false);
                this.currentPinError.setValue(R.string.validation_current_pin_cannot_empty);
            }

            IntRange pinLengthRange = new IntRange(6, 20);
            String newPinText = (String)this.newPin.getValue();
            Integer newPinLength;
            if (newPinText != null) {
                newPinLength = newPinText.length();
            } else {
                newPinLength = null;
            }

            boolean lengthValid = false;
            if (newPinLength != null && pinLengthRange.contains(newPinLength.intValue())) {
                lengthValid = true;
            }

            if (!lengthValid) {
                error = true;
                this.submitEnabled.setValue(false);
                this.newPinError.setValue(R.string.validation_error_pin_length_error);
            }

            // Uses the same null-safe comparison as validateConfirmPin.
            if (!Intrinsics.areEqual(this.confirmPin.getValue(), this.newPin.getValue())) {
                error = true;
                this.confirmPinError.setValue(R.string.validation_error_pin_doesnt_match);
            }

            // Navigation happens only when no check failed, and the event carries the submit
            // view's id.
            if (!error) {
                this.navigationEvents.setValue(new SingleEvent(view.getId()));
            }

        }
    }

    public final void onBackClicked(View view) {
        if (view != null) {
            this.navigationEvents.setValue(new SingleEvent(view.getId()));
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    /**
     * Starts with empty strings in all three fields, cleared errors and submit disabled; both
     * validity flags start false by Java default.
     */
    public ChangePinViewModel() {
        this.submitEnabled.setValue(false);
        this.currentPin.setValue("");
        this.newPin.setValue("");
        this.confirmPin.setValue("");
        this.newPinError.setValue(R.string.empty_string);
        this.currentPinError.setValue(R.string.empty_string);
        this.confirmPinError.setValue(R.string.empty_string);
    }

    public final MutableLiveData<SingleEvent<Integer>> getNavigationEvents() {
        return this.navigationEvents;
    }

    public final MutableLiveData<String> getConfirmPin() {
        return this.confirmPin;
    }

    public final MutableLiveData<Integer> getConfirmPinError() {
        return this.confirmPinError;
    }

    public final MutableLiveData<String> getCurrentPin() {
        return this.currentPin;
    }

    public final MutableLiveData<Integer> getCurrentPinError() {
        return this.currentPinError;
    }

    public final MutableLiveData<String> getNewPin() {
        return this.newPin;
    }

    public final MutableLiveData<Integer> getNewPinError() {
        return this.newPinError;
    }

    /**
     * Enables submit only when both flags are true, for example currentPinValid true and
     * newPinValid false gives false. Whether the confirmation matches is not part of this value.
     */
    public final void updateSubmitEnabled() {
        this.submitEnabled.setValue(this.currentPinValid && this.newPinValid);
    }

    public final MutableLiveData<Boolean> getSubmitEnabled() {
        return this.submitEnabled;
    }

    /**
     * Sets the text fields, errors and submit flag back to the values the constructor gives them.
     */
    public final void reset() {
        this.currentPin.setValue("");
        this.newPin.setValue("");
        this.confirmPin.setValue("");
        this.currentPinError.setValue(R.string.empty_string);
        this.confirmPinError.setValue(R.string.empty_string);
        this.newPinError.setValue(R.string.empty_string);
        this.submitEnabled.setValue(false);
    }
}
