/*
 * Bundles a user id and a PIN as a request of kind DO_LOGIN_WEB_TO_APP_WITHOUT_DATA, with getters,
 * equality, hashing and a text form over both fields. Construction rejects nulls and keeps the
 * caller's array by reference, and getPin returns that array, so the model, the caller and any
 * reader share one mutable PIN.
 */
package app.sdk.model;

import app.auth.action.FlowAction;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoLoginWebToAppWithoutDataSdkModel extends SdkRequest {
    public final String userId;
    public final char[] pin;

    @Override
    public FlowAction getRequestType() {
        return FlowAction.DO_LOGIN_WEB_TO_APP_WITHOUT_DATA;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final char[] getPin() {
        return this.pin;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DoLoginWebToAppWithoutDataSdkModel) {
            DoLoginWebToAppWithoutDataSdkModel other = (DoLoginWebToAppWithoutDataSdkModel)object;
            // Two instances are equal only when their userIds have the same text and both hold the
            // same pin array object.
            return Intrinsics.areEqual(this.userId, other.userId) && Intrinsics.areEqual(this.pin, other.pin);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String userIdValue = this.userId;
        // A null field would add 0, and the int arithmetic wraps on overflow. For example, userId
        // "a" and pin {'1'} give 97*31+80 = 3087.
        int result = (userIdValue != null ? userIdValue.hashCode() : 0) * 31;
        char[] pinValue = this.pin;
        return result + (pinValue != null ? Arrays.hashCode(pinValue) : 0);
    }

    @Override
    public String toString() {
        // The PIN array is printed by identity, not by content.
        return "DoLoginWebtoAppWithoutDataSdkModel(userId=" + this.userId + ", pin=" + this.pin + ")";
    }

    public DoLoginWebToAppWithoutDataSdkModel(String userId, char[] pin) {
        super();
        // userId is tested before pin, and the fields are set only after both tests pass, with the
        // array stored as given rather than copied.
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
