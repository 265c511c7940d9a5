/*
 * Pairs a user id with a PIN as a request of kind DO_LOGIN_FOR_CHANGE_PIN_RESYNC, giving equality,
 * hashing and a text form over both fields. The constructor refuses null arguments and keeps the
 * caller's array, and getPin hands that same array back rather than a copy.
 */
package app.sdk.model;

import app.auth.action.FlowAction;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoLoginForPinChangeResyncModel extends SdkRequest {
    public final String userId;
    public final char[] pin;

    @Override
    public FlowAction getRequestType() {
        return FlowAction.DO_LOGIN_FOR_CHANGE_PIN_RESYNC;
    }

    public final char[] getPin() {
        return this.pin;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DoLoginForPinChangeResyncModel) {
            DoLoginForPinChangeResyncModel other = (DoLoginForPinChangeResyncModel)object;
            // The userId strings are compared by content, but the pin arrays only by identity,
            // since Object.equals is what areEqual uses for arrays.
            return Intrinsics.areEqual((Object)this.userId, (Object)other.userId) && Intrinsics.areEqual(this.pin, other.pin);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String userIdValue = this.userId;
        // For example, userId "a" hashes to 97 and pin {'1'} to 31+49 = 80, giving 97*31+80 =
        // 3087.
        int result = (userIdValue != null ? userIdValue.hashCode() : 0) * 31;
        char[] pinValue = this.pin;
        return result + (pinValue != null ? Arrays.hashCode(pinValue) : 0);
    }

    @Override
    public String toString() {
        // The PIN array is printed by identity, not by content.
        return "DoLoginForPinChangeResyncModel(userId=" + this.userId + ", pin=" + this.pin + ")";
    }

    public DoLoginForPinChangeResyncModel(String userId, char[] pin) {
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
