/*
 * Carries a user id and a PIN as a request of kind DO_LOGIN_APP_TO_APP_WITHOUT_DATA, with getters,
 * equality, hashing and a text form over both fields. The constructor rejects nulls and keeps the
 * caller's pin array, which getPin returns unchanged, so the model and its callers share one
 * mutable array.
 */
package app.sdk.model;

import app.auth.action.FlowAction;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoLoginOtpWithoutDataSdkModel extends SdkRequest {
    public final String userId;
    public final char[] pin;

    @Override
    public FlowAction getRequestType() {
        return FlowAction.DO_LOGIN_APP_TO_APP_WITHOUT_DATA;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DoLoginOtpWithoutDataSdkModel) {
            DoLoginOtpWithoutDataSdkModel other = (DoLoginOtpWithoutDataSdkModel)object;
            return Intrinsics.areEqual(this.userId, other.userId) && Intrinsics.areEqual(this.pin, other.pin);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String userIdValue = this.userId;
        // The userId hash is scaled by 31 before the pin hash is added. For userId "a" and an
        // empty pin, that is 97*31 + 1 = 3008, because Arrays.hashCode of an empty array is 1.
        int result = (userIdValue != null ? userIdValue.hashCode() : 0) * 31;
        char[] pinValue = this.pin;
        return result + (pinValue != null ? Arrays.hashCode(pinValue) : 0);
    }

    /**
     * Hands out the stored array, not a copy, so overwriting its digits also changes this model's
     * hash and equality partners.
     */
    public final char[] getPin() {
        return this.pin;
    }

    @Override
    public String toString() {
        // The PIN array is printed by identity, not by content.
        return "DoLoginOtpWithoutDataSdkModel(userId=" + this.userId + ", pin=" + this.pin + ")";
    }

    public DoLoginOtpWithoutDataSdkModel(String userId, char[] pin) {
        super();
        // The first null argument, userId before pin, stops construction.
        if (userId == null) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        } else if (pin == null) {
            Intrinsics.checkNotNullParameter(pin, "pin");
            throw null;
        } else {
            this.userId = userId;
            this.pin = pin;
        }
    }
}
