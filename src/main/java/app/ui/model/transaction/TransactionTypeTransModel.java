/*
 * Immutable holder for an OTP, a map of extra string data and a communication referrer, routed to
 * TRANSACTION_TYPE_TRANS_SCREEN by getScreen. All three must be non-null. The map is kept by
 * reference, so later changes made through the caller's reference alter equals, hashCode and
 * toString. It has the same fields and rules as WebToAppWithDataModel, but the two types never
 * compare equal.
 */
package app.ui.model.transaction;

import app.menu.model.screen.FragmentModel;
import d.a.a.navigation.ScreenId;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionTypeTransModel extends FragmentModel {
    /**
     * This map is shared with its creator. Changing it while the model is a key in a hash-based
     * collection makes later lookups miss.
     */
    public final HashMap<String, String> additionalData;
    public final String communicationReferrer;
    public final String otp;

    /**
     * Checks run in the order otp, additionalData, communicationReferrer, and the first null
     * throws. An empty map is accepted.
     */
    public TransactionTypeTransModel(String otp, HashMap<String, String> additionalData, String communicationReferrer) {
        if (otp == null) {
            Intrinsics.checkNotNullParameter(otp, "otp");
            throw null;
        } else if (additionalData == null) {
            Intrinsics.checkNotNullParameter(additionalData, "additionalData");
            throw null;
        } else if (communicationReferrer != null) {
            this.otp = otp;
            this.additionalData = additionalData;
            this.communicationReferrer = communicationReferrer;
        } else {
            Intrinsics.checkNotNullParameter(communicationReferrer, "communcationReferrer");
            throw null;
        }
    }

    @Override // app.menu.model.screen.FragmentModel
    public ScreenId getScreen() {
        return ScreenId.TRANSACTION_TYPE_TRANS_SCREEN;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TransactionTypeTransModel) && Intrinsics.areEqual(this.otp, ((TransactionTypeTransModel) obj).otp) && Intrinsics.areEqual(this.additionalData, ((TransactionTypeTransModel) obj).additionalData) && Intrinsics.areEqual(this.communicationReferrer, ((TransactionTypeTransModel) obj).communicationReferrer);
        }
        return true;
    }

    /**
     * A map's hash is the sum of key-hash XOR value-hash over its entries, so {k=v} gives 107^118
     * = 29. With otp "a" (97) and referrer "b" (98) the result is (97*31+29)*31+98 = 94214.
     */
    public int hashCode() {
        String otp = this.otp;
        int i = 0;
        int otpHash = (otp != null ? otp.hashCode() : 0) * 31;
        HashMap<String, String> additionalData = this.additionalData;
        int dataHash = (otpHash + (additionalData != null ? additionalData.hashCode() : 0)) * 31;
        String communicationReferrer = this.communicationReferrer;
        if (communicationReferrer != null) {
            i = communicationReferrer.hashCode();
        }
        return dataHash + i;
    }

    /**
     * Output looks like TransactionTypeTransacFragmentModel(otp=a, additionalData={k=v},
     * communcationReferrer=b), with a label unlike the class name.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("TransactionTypeTransacFragmentModel(otp=");
        builder.append(this.otp);
        builder.append(", additionalData=");
        builder.append(this.additionalData);
        builder.append(", communcationReferrer=");
        builder.append(this.communicationReferrer);
        builder.append(")");
        return builder.toString();
    }
}
