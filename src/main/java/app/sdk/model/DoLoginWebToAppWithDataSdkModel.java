/*
 * Pairs a user id with a PIN as a request of kind DO_LOGIN_WEB_TO_APP_WITH_DATA, offering getters,
 * equality, hashing and a text form over those two fields. The constructor refuses nulls and
 * stores the array reference it receives, and getPin returns that same reference, so any edit to
 * the digits is visible everywhere the model is held.
 */
package app.sdk.model;

import app.auth.action.FlowAction;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoLoginWebToAppWithDataSdkModel extends SdkRequest {
    public final String userId;
    public final char[] pin;

    @Override
    public FlowAction getRequestType() {
        return FlowAction.DO_LOGIN_WEB_TO_APP_WITH_DATA;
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
        } else if (object instanceof DoLoginWebToAppWithDataSdkModel) {
            DoLoginWebToAppWithDataSdkModel other = (DoLoginWebToAppWithDataSdkModel)object;
            // Strings match by content, but the pin arrays match only if both models point at one
            // array, since arrays inherit Object.equals.
            return Intrinsics.areEqual(this.userId, other.userId) && Intrinsics.areEqual(this.pin, other.pin);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String userIdValue = this.userId;
        // For example, userId "a" (97) with pin {'1','2'} (31*(31+49)+50 = 2530) yields 97*31+2530
        // = 5537, and larger inputs wrap silently in int.
        int result = (userIdValue != null ? userIdValue.hashCode() : 0) * 31;
        char[] pinValue = this.pin;
        return result + (pinValue != null ? Arrays.hashCode(pinValue) : 0);
    }

    @Override
    public String toString() {
        // The PIN array is printed by identity, not by content.
        return "DoLoginWebtoAppWithDataSdkModel(userId=" + this.userId + ", pin=" + this.pin + ")";
    }

    public DoLoginWebToAppWithDataSdkModel(String userId, char[] pin) {
        super();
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
