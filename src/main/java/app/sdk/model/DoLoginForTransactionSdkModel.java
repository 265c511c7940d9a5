/*
 * Packs a user id and a PIN as a request of kind DO_LOGIN_NORMAL_FOR_TRANSACTION, with getters for
 * both, equality, hashing and a text form. The constructor rejects nulls and stores the caller's
 * array. getPin returns that same array, so clearing it through the getter also clears it for the
 * caller and for this model's hash.
 */
package app.sdk.model;

import app.auth.action.FlowAction;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoLoginForTransactionSdkModel extends SdkRequest {
    public final String userId;
    public final char[] pin;

    @Override
    public FlowAction getRequestType() {
        return FlowAction.DO_LOGIN_NORMAL_FOR_TRANSACTION;
    }

    public final char[] getPin() {
        return this.pin;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DoLoginForTransactionSdkModel) {
            DoLoginForTransactionSdkModel other = (DoLoginForTransactionSdkModel)object;
            // Equal userIds with distinct arrays holding the same digits still compare unequal,
            // because areEqual uses Object.equals and arrays inherit identity equality.
            return Intrinsics.areEqual(this.userId, other.userId) && Intrinsics.areEqual(this.pin, other.pin);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String userIdValue = this.userId;
        // The hash arithmetic is int and wraps on overflow. For example, userId "a" with pin {'1'}
        // gives 97*31+80 = 3087.
        int result = (userIdValue != null ? userIdValue.hashCode() : 0) * 31;
        char[] pinValue = this.pin;
        return result + (pinValue != null ? Arrays.hashCode(pinValue) : 0);
    }

    @Override
    public String toString() {
        // The PIN array is printed by identity, not by content.
        return "DoLoginForTransaction(userId=" + this.userId + ", pin=" + this.pin + ")";
    }

    public DoLoginForTransactionSdkModel(String userId, char[] pin) {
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
