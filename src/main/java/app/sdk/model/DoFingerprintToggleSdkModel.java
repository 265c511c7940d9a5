/*
 * Wraps a single PIN as a request of kind DO_TOGGLE_FP, with value-style equality, hashing and a
 * text form. The pin field is public and not final, so it can be replaced or be null, and a null
 * pin hashes to 0.
 */
package app.sdk.model;

import app.auth.action.FlowAction;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoFingerprintToggleSdkModel extends SdkRequest {
    public char[] pin;

    @Override
    public FlowAction getRequestType() {
        return FlowAction.DO_TOGGLE_FP;
    }

    public final char[] getPin() {
        return this.pin;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DoFingerprintToggleSdkModel) {
            DoFingerprintToggleSdkModel other = (DoFingerprintToggleSdkModel)object;
            // Intrinsics.areEqual falls back to Object.equals, which compares arrays by identity,
            // not by content.
            return Intrinsics.areEqual(this.pin, other.pin);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        char[] pinValue = this.pin;
        return pinValue != null ? Arrays.hashCode(pinValue) : 0;
    }

    @Override
    public String toString() {
        // The PIN array is printed by identity, not by content.
        return "DoFingerprintToggleSdkModel(pin=" + this.pin + ")";
    }
}
