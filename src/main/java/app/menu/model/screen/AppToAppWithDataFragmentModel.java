/*
 * Screen model for the app-to-app screen with data, tied to ScreenId.APP_TO_APP_WITH_DATA_SCREEN.
 * It carries an OTP, a string map of additional data and a referrer string. All three are required
 * non-null at construction, and all three take part in equality and hashing.
 */
package app.menu.model.screen;

import d.a.a.navigation.ScreenId;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class AppToAppWithDataFragmentModel extends FragmentModel {

    @Override
    public ScreenId getScreen() {
        return ScreenId.APP_TO_APP_WITH_DATA_SCREEN;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof AppToAppWithDataFragmentModel) {
                AppToAppWithDataFragmentModel other = (AppToAppWithDataFragmentModel)obj;
                // The maps are compared through HashMap.equals, so two models with different map
                // instances but the same entries are equal.
                if(Intrinsics.areEqual((Object) this.otp, (Object) other.otp) && Intrinsics.areEqual(this.additionalData, other.additionalData) && Intrinsics.areEqual((Object) this.communcationReferrer, (Object) other.communcationReferrer)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        String value = this.otp;
        int hash = (value != null?value.hashCode():0) * 31;
        // The map hash is the sum of its entry hashes, so it does not depend on insertion order.
        // With otp hash 1, map hash 2 and referrer hash 3 the result is (31+2)*31+3 = 1026.
        HashMap<String, String> data = this.additionalData;
        hash = (hash + (data != null?data.hashCode():0)) * 31;
        value = this.communcationReferrer;
        hash += value != null?value.hashCode():0;
        return hash;
    }

    @Override
    public String toString() {
        return "AppToAppWithDataFragmentModel(otp=" + this.otp + ", additionalData=" + this.additionalData + ", communcationReferrer=" + this.communcationReferrer + ")";
    }

    /**
     * Fragment Modal that passes data for the app to app screen with data
     * @param otp One-Time-Password (OTP)
     * @param additionalData HashMap with additional data
     * @param communcationReferrer referrer of the communication
     */
    public AppToAppWithDataFragmentModel(String otp, HashMap<String, String> additionalData, String communcationReferrer) {
        super();
        // Checked in the order otp, additionalData, referrer; any null throws before a field is
        // set.
        if (otp == null) {
            Intrinsics.checkNotNullParameter(otp, "otp");
            throw null;
        }
        if (additionalData == null) {
            Intrinsics.checkNotNullParameter(additionalData, "additionalData");
            throw null;
        }
        if (communcationReferrer == null) {
            Intrinsics.checkNotNullParameter(communcationReferrer, "communcationReferrer");
            throw null;
        }

        this.otp = otp;
        // The map is kept by reference, so later changes the caller makes to it alter this model's
        // equals and hashCode results.
        this.additionalData = additionalData;
        this.communcationReferrer = communcationReferrer;
    }

    public final String otp;
    public final HashMap<String, String> additionalData;
    public final String communcationReferrer;
}
