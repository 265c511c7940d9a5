/*
 * Holds a user id, a PIN and a map of extra string data as a request of kind
 * DO_CUSTOM_OTP_WITH_DATA, with getters, equality, hashing and a text form. The constructor
 * refuses any null argument and stores all three references as given. The getters return those
 * same objects, so a change made through the map or the array is seen by every holder and shifts
 * the hash.
 */
package app.sdk.model;

import app.auth.action.FlowAction;
import java.util.Arrays;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class DoCustomSecopticSdkModel extends SdkRequest {
    public final String userId;
    public final char[] pin;
    public final HashMap<String, String> additionalData;

    @Override
    public FlowAction getRequestType() {
        return FlowAction.DO_CUSTOM_OTP_WITH_DATA;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final char[] getPin() {
        return this.pin;
    }

    public final HashMap<String, String> getAdditionalData() {
        return this.additionalData;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DoCustomSecopticSdkModel) {
            DoCustomSecopticSdkModel other = (DoCustomSecopticSdkModel)object;
            return Intrinsics.areEqual(this.userId, other.userId) && Intrinsics.areEqual(this.pin, other.pin) && Intrinsics.areEqual(this.additionalData, other.additionalData);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String userIdValue = this.userId;
        int result = (userIdValue != null ? userIdValue.hashCode() : 0) * 31;
        char[] pinValue = this.pin;
        // The three fields fold as ((userId*31)+pin)*31+map in int arithmetic that wraps on
        // overflow. For userId "a" (97), pin {'1'} (31+49 = 80) and an empty map (0), this gives
        // (3007+80)*31 = 95697.
        result = (result + (pinValue != null ? Arrays.hashCode(pinValue) : 0)) * 31;
        HashMap<String, String> dataValue = this.additionalData;
        return result + (dataValue != null ? dataValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The PIN array is printed by identity, not by content.
        return "DoCustomSecopticSdkModel(userId=" + this.userId + ", pin=" + this.pin + ", additionalData=" + this.additionalData + ")";
    }

    /**
     * The fields are tested in the order userId, pin, additionalData, and only the first null
     * found is reported.
     */
    public DoCustomSecopticSdkModel(String userId, char[] pin, HashMap<String, String> additionalData) {
        super();
        if (userId == null) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        } else if (pin == null) {
            Intrinsics.checkNotNullParameter(pin, "pin");
            throw null;
        } else if (additionalData == null) {
            Intrinsics.checkNotNullParameter(additionalData, "additionalData");
            throw null;
        } else {
            this.userId = userId;
            this.pin = pin;
            this.additionalData = additionalData;
        }
    }
}
