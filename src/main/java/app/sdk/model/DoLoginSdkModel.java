/*
 * Holds a user id and a PIN as a request of kind DO_LOGIN_NORMAL, with equality, hashing and a
 * text form over both fields. It declares no getters, so code reads the public final fields, and
 * the pin array is the one the caller passed in.
 */
package app.sdk.model;

import app.auth.action.FlowAction;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoLoginSdkModel extends SdkRequest {
    public final String userId;
    public final char[] pin;

    @Override
    public FlowAction getRequestType() {
        return FlowAction.DO_LOGIN_NORMAL;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DoLoginSdkModel) {
            DoLoginSdkModel other = (DoLoginSdkModel)object;
            // userId compares by content and pin only by array identity, so a copied PIN array
            // makes two otherwise matching models unequal.
            return Intrinsics.areEqual((Object)this.userId, (Object)other.userId) && Intrinsics.areEqual(this.pin, other.pin);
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

    @Override
    public String toString() {
        // The PIN array is printed by identity, not by content.
        return "DoLoginSdkModel(userId=" + this.userId + ", pin=" + this.pin + ")";
    }

    public DoLoginSdkModel(String userId, char[] pin) {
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
