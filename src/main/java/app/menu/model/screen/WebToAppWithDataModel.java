/*
 * Immutable holder for an OTP, a map of extra string data and a communication referrer, routed to
 * WEB_TO_APP_WITH_DATA_SCREEN by getScreen. The constructor stores the caller's map reference
 * itself, so later changes made through that reference show up in equals, hashCode and toString.
 * Equality is by value across all three fields, and the map is compared entry by entry.
 */
package app.menu.model.screen;

import d.a.a.navigation.ScreenId;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class WebToAppWithDataModel extends FragmentModel {
    /**
     * This map is shared with whoever built the model. If the map changes while the model sits in
     * a hash-based collection, the model's hash moves and lookups miss it.
     */
    public final HashMap<String, String> additionalData;
    public final String communicationReferrer;
    public final String otp;

    /**
     * Null checks run in the order otp, additionalData, communicationReferrer. An empty map passes
     * the check.
     */
    public WebToAppWithDataModel(String otp, HashMap<String, String> additionalData, String communicationReferrer) {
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
        return ScreenId.WEB_TO_APP_WITH_DATA_SCREEN;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof WebToAppWithDataModel) && Intrinsics.areEqual(this.otp, ((WebToAppWithDataModel) obj).otp) && Intrinsics.areEqual(this.additionalData, ((WebToAppWithDataModel) obj).additionalData) && Intrinsics.areEqual(this.communicationReferrer, ((WebToAppWithDataModel) obj).communicationReferrer);
        }
        return true;
    }

    /**
     * With otp "a" (97), an empty map (hash 0) and referrer "b" (98), the result is
     * (97*31+0)*31+98 = 93315.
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
     * The map is printed through its own toString, so entry order follows HashMap iteration order.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("WebToAppWithDataFragmentModel(otp=");
        builder.append(this.otp);
        builder.append(", additionalData=");
        builder.append(this.additionalData);
        builder.append(", communcationReferrer=");
        builder.append(this.communicationReferrer);
        builder.append(")");
        return builder.toString();
    }
}
