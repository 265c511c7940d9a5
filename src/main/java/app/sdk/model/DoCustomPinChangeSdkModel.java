/*
 * Carries a user id and a PIN as a request of kind DO_CUSTOM_CHANGE_PIN, with equality, hashing
 * and a text form built from both fields. The constructor rejects null for either argument and
 * then stores both references as given, so the pin array is shared with the caller.
 */
package app.sdk.model;

import app.auth.action.FlowAction;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoCustomPinChangeSdkModel extends SdkRequest {
    public final String userId;
    public final char[] pin;

    /**
     * userId is checked before pin, so when both are null the userId failure is the one raised.
     * The pin array is kept without copying, so later edits by the caller show through this model
     * and change its hashCode.
     */
    public DoCustomPinChangeSdkModel(String userId, char[] pin) {
        super();
        if (userId == null) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        }
        if (pin == null) {
            Intrinsics.checkNotNullParameter(pin, "pin");
            throw null;
        }
        this.userId = userId;
        this.pin = pin;
    }

    @Override
    public FlowAction getRequestType() {
        return FlowAction.DO_CUSTOM_CHANGE_PIN;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DoCustomPinChangeSdkModel) {
            DoCustomPinChangeSdkModel other = (DoCustomPinChangeSdkModel)object;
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
        return "DoCustomPinchangeSdkModel(userId=" + this.userId + ", pin=" + this.pin + ")";
    }
}
