/*
 * Holds a user id and a PIN as a request of kind DO_LOGIN_FOR_RESYNC, with equality, hashing and a
 * text form over both fields. The data is exposed only through public final fields, and the pin
 * array is the caller's own, kept without copying.
 */
package app.sdk.model;

import app.auth.action.FlowAction;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoLoginForResyncSdkModel extends SdkRequest {
    public final String userId;

    public final char[] pin;

    @Override
    public FlowAction getRequestType() {
        return FlowAction.DO_LOGIN_FOR_RESYNC;
    }

    @Override
    public boolean equals(Object object) {
        if (this == (Object)object) {
            return true;
        } else if (object instanceof DoLoginForResyncSdkModel) {
            // The argument is cast separately for each field. The userId strings match by content,
            // while the pin arrays match only when both refer to the same array object.
            return Intrinsics.areEqual((Object)this.userId, (Object)((DoLoginForResyncSdkModel)object).userId) && Intrinsics.areEqual(this.pin, ((DoLoginForResyncSdkModel)object).pin);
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
        return "DoLoginForResyncSdkModel(userId=" + this.userId + ", pin=" + this.pin + ")";
    }

    public DoLoginForResyncSdkModel(String userId, char[] pin) {
        super();
        // userId is checked first, so with both arguments null the failure names userId.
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
