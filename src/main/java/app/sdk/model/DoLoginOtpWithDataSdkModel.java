/*
 * Carries a user id and a PIN as a request of kind DO_LOGIN_APP_TO_APP_WITH_DATA, with getters,
 * equality, hashing and a text form. It holds just these two fields, both feed equality and the
 * hash, and the constructor stores the caller's array without copying.
 */
package app.sdk.model;

import app.auth.action.FlowAction;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoLoginOtpWithDataSdkModel extends SdkRequest {
    public final String userId;
    public final char[] pin;

    @Override
    public FlowAction getRequestType() {
        return FlowAction.DO_LOGIN_APP_TO_APP_WITH_DATA;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DoLoginOtpWithDataSdkModel) {
            DoLoginOtpWithDataSdkModel other = (DoLoginOtpWithDataSdkModel)object;
            // pin matches only when both models hold the very same array object; equal contents
            // are not enough.
            return Intrinsics.areEqual(this.userId, other.userId) && Intrinsics.areEqual(this.pin, other.pin);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String userIdValue = this.userId;
        int result = (userIdValue != null ? userIdValue.hashCode() : 0) * 31;
        char[] pinValue = this.pin;
        return result + (pinValue != null ? Arrays.hashCode(pinValue) : 0);
    }

    /**
     * Returns the stored array itself, so writes into it change this model's hashCode and what any
     * other holder sees.
     */
    public final char[] getPin() {
        return this.pin;
    }

    @Override
    public String toString() {
        // The PIN array is printed by identity, not by content.
        return "DoLoginOtpWithDataSdkModel(userId=" + this.userId + ", pin=" + this.pin + ")";
    }

    public DoLoginOtpWithDataSdkModel(String userId, char[] pin) {
        super();
        // The checks run in argument order and stop at the first null.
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
