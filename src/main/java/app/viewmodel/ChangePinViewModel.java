package app.viewmodel;

import android.text.Editable;
import android.view.View;

import app.util.SingleEvent;

import com.mcbbank.mcb2faapps.R;

import l.o.r_2;
import l.o.y;

import p.u.c.h;
import p.v.d_2;
import p.y.g;

/**
 * Form state for changing a PIN. Submit is enabled only while currentPinValid and newPinValid are
 * both true. Whether the confirmation matches is checked only on submit.
 */
public final class ChangePinViewModel extends y {
    public boolean currentPinValid;
    public boolean newPinValid;
    public final r_2<SingleEvent<Integer>> navigationEvents = new r_2<>();
    public r_2<String> currentPin = new r_2<>();
    public r_2<String> newPin = new r_2<>();
    public r_2<String> confirmPin = new r_2<>();
    public final r_2<Integer> currentPinError = new r_2<>();
    public final r_2<Integer> newPinError = new r_2<>();
    public final r_2<Integer> confirmPinError = new r_2<>();
    public final r_2<Boolean> submitEnabled = new r_2<>();

    /**
     * Compares the stored confirmPin and newPin values. The Editable only has to be non-null, and
     * submitEnabled is left untouched.
     */
    public final void validateConfirmPin(Editable s) {
        if (s != null) {
            if (!h.a(this.confirmPin.a(), this.newPin.a())) {
                this.confirmPinError.b(R.string.validation_error_pin_doesnt_match);
            } else {
                this.confirmPinError.b(R.string.empty_string);
            }

        } else {
            h.a("s");
            throw null;
        }
    }

    public final void validateCurrentPin(Editable s) {
        if (s != null) {
            String pin = (String)this.currentPin.a();
            boolean blank;
            if (pin != null && g.b((CharSequence)pin)) {
                blank = true;
            } else {
                blank = false;
            }

            // A blank current PIN also clears the confirmation entry and its error, so no earlier
            // mismatch message stays visible.
            if (blank) {
                this.confirmPin.b("");
                this.confirmPinError.b(R.string.empty_string);
                this.currentPinValid = false;
                this.currentPinError.b(R.string.validation_current_pin_cannot_empty);
            } else {
                this.currentPinValid = true;
                this.currentPinError.b(R.string.empty_string);
            }

            this.updateSubmitEnabled();
        } else {
            h.a("s");
            throw null;
        }
    }

    public final void validateNewPin(Editable s) {
        if (s != null) {
            // The new PIN must be 6 to 20 characters long
            d_2 pinLengthRange = new d_2(6, 20);
            String pin = (String)this.newPin.a();
            Integer pinLength;
            // A null PIN has no length and fails the range check. So does "12345" (5 characters),
            // while "123456" (6) passes.
            if (pin != null) {
                pinLength = pin.length();
            } else {
                pinLength = null;
            }

            boolean lengthValid = false;
            if (pinLength != null && pinLengthRange.a(pinLength.intValue())) {
                lengthValid = true;
            }

            if (lengthValid) {
                this.newPinValid = true;
                this.newPinError.b(R.string.empty_string);
            } else {
                this.newPinValid = false;
                this.newPinError.b(R.string.validation_error_pin_length_error);
                this.confirmPin.b("");
                this.confirmPinError.b(R.string.empty_string);
            }

            this.updateSubmitEnabled();
        } else {
            h.a("s");
            throw null;
        }
    }

    /**
     * Runs every check independently, so all failing fields show their error at once. Navigation
     * fires only when none fails. currentPinValid and newPinValid are not updated here.
     */
    public final void onSubmitClicked(View view) {
        if (view == null) {
            h.a("view");
            throw null;
        } else {
            boolean error = false;
            String currentPinText = (String)this.currentPin.a();
            boolean currentPinBlank;
            if (currentPinText != null && g.b((CharSequence)currentPinText)) {
                currentPinBlank = true;
            } else {
                currentPinBlank = false;
            }

            if (currentPinBlank) {
                error = true;
                this.submitEnabled.b(false);
                this.currentPinError.b(R.string.validation_current_pin_cannot_empty);
            }

            d_2 pinLengthRange = new d_2(6, 20);
            String newPinText = (String)this.newPin.a();
            Integer newPinLength;
            if (newPinText != null) {
                newPinLength = newPinText.length();
            } else {
                newPinLength = null;
            }

            boolean lengthValid = false;
            if (newPinLength != null && pinLengthRange.a(newPinLength.intValue())) {
                lengthValid = true;
            }

            if (!lengthValid) {
                error = true;
                this.submitEnabled.b(false);
                this.newPinError.b(R.string.validation_error_pin_length_error);
            }

            // A mismatch sets the error but leaves submitEnabled as it was.
            if (!h.a(this.confirmPin.a(), this.newPin.a())) {
                error = true;
                this.confirmPinError.b(R.string.validation_error_pin_doesnt_match);
            }

            if (!error) {
                this.navigationEvents.b(new SingleEvent(view.getId()));
            }

        }
    }

    public final void onBackClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("view");
            throw null;
        }
    }

    /**
     * Starts with empty fields, no errors and submit disabled. Both validity flags begin false.
     */
    public ChangePinViewModel() {
        this.submitEnabled.b(false);
        this.currentPin.b("");
        this.newPin.b("");
        this.confirmPin.b("");
        this.newPinError.b(R.string.empty_string);
        this.currentPinError.b(R.string.empty_string);
        this.confirmPinError.b(R.string.empty_string);
    }

    public final r_2<SingleEvent<Integer>> getNavigationEvents() {
        return this.navigationEvents;
    }

    public final r_2<String> getConfirmPin() {
        return this.confirmPin;
    }

    public final r_2<Integer> getConfirmPinError() {
        return this.confirmPinError;
    }

    public final r_2<String> getCurrentPin() {
        return this.currentPin;
    }

    public final r_2<Integer> getCurrentPinError() {
        return this.currentPinError;
    }

    public final r_2<String> getNewPin() {
        return this.newPin;
    }

    public final r_2<Integer> getNewPinError() {
        return this.newPinError;
    }

    public final void updateSubmitEnabled() {
        this.submitEnabled.b(this.currentPinValid && this.newPinValid);
    }

    public final r_2<Boolean> getSubmitEnabled() {
        return this.submitEnabled;
    }

    /**
     * The validity flags keep their values. submitEnabled stays false only until the next
     * validation recomputes it from them.
     */
    public final void reset() {
        this.currentPin.b("");
        this.newPin.b("");
        this.confirmPin.b("");
        this.currentPinError.b(R.string.empty_string);
        this.confirmPinError.b(R.string.empty_string);
        this.newPinError.b(R.string.empty_string);
        this.submitEnabled.b(false);
    }
}
