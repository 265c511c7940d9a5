/*
 * Bundles a user id and a PIN as a request of kind DO_LOGIN_FOR_RESYNC_FROM_ONLINE, with equality,
 * hashing and a text form built from both fields. No getters are declared, so callers read the
 * public final fields directly, and the array they see is the one passed to the constructor.
 */
package app.sdk.model;

import app.auth.action.FlowAction;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoLoginForResyncFromOnlineSdkModel extends SdkRequest {
    public final String userId;
    public final char[] pin;

    @Override
    public FlowAction getRequestType() {
        return FlowAction.DO_LOGIN_FOR_RESYNC_FROM_ONLINE;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DoLoginForResyncFromOnlineSdkModel) {
            DoLoginForResyncFromOnlineSdkModel other = (DoLoginForResyncFromOnlineSdkModel)object;
            return Intrinsics.areEqual((Object)this.userId, (Object)other.userId) && Intrinsics.areEqual(this.pin, other.pin);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String userIdValue = this.userId;
        // Each field contributes its own hash, or 0 if null, and the int product wraps on overflow
        // rather than failing. An empty pin array adds 1, since Arrays.hashCode starts from 1.
        int result = (userIdValue != null ? userIdValue.hashCode() : 0) * 31;
        char[] pinValue = this.pin;
        return result + (pinValue != null ? Arrays.hashCode(pinValue) : 0);
    }

    @Override
    public String toString() {
        // The PIN array is printed by identity, not by content.
        return "DoLoginForResyncFromOnlineSdkModel(userId=" + this.userId + ", pin=" + this.pin + ")";
    }

    public DoLoginForResyncFromOnlineSdkModel(String userId, char[] pin) {
        super();
        // checkNotNullParameter always throws on null, so the throw null after it is never
        // reached.
        if (userId == null) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        } else if (pin == null) {
            Intrinsics.checkNotNullParameter(pin, "pin");
            throw null;
        } else {
            // Both fields are assigned only after both checks pass, so construction never yields
            // an instance with a null field.
            this.userId = userId;
            this.pin = pin;
        }
    }
}
