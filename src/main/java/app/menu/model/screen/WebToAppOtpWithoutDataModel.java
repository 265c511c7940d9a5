/*
 * Immutable pair of an OTP string and a communication referrer, routed to
 * WEB_TO_APP_WITHOUT_DATA_SCREEN by getScreen. Both values must be non-null. equals and hashCode
 * handle otp first, then the referrer.
 */
package app.menu.model.screen;

import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class WebToAppOtpWithoutDataModel extends FragmentModel {
    public final String communicationReferrer;
    public final String otp;

    /**
     * Parameters come as otp then referrer, the reverse of the field declarations. A null otp is
     * reported before a null referrer, and either one ends in an exception.
     */
    public WebToAppOtpWithoutDataModel(String otp, String communicationReferrer) {
        if (otp == null) {
            Intrinsics.checkNotNullParameter(otp, "otp");
            throw null;
        } else if (communicationReferrer != null) {
            this.otp = otp;
            this.communicationReferrer = communicationReferrer;
        } else {
            Intrinsics.checkNotNullParameter(communicationReferrer, "communcationReferrer");
            throw null;
        }
    }

    @Override // app.menu.model.screen.FragmentModel
    public ScreenId getScreen() {
        return ScreenId.WEB_TO_APP_WITHOUT_DATA_SCREEN;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof WebToAppOtpWithoutDataModel) && Intrinsics.areEqual(this.otp, ((WebToAppOtpWithoutDataModel) obj).otp) && Intrinsics.areEqual(this.communicationReferrer, ((WebToAppOtpWithoutDataModel) obj).communicationReferrer);
        }
        return true;
    }

    /**
     * Two-field fold: otp "a" (97) and referrer "b" (98) give 97*31+98 = 3105.
     */
    public int hashCode() {
        String otp = this.otp;
        int i = 0;
        int otpHash = (otp != null ? otp.hashCode() : 0) * 31;
        String communicationReferrer = this.communicationReferrer;
        if (communicationReferrer != null) {
            i = communicationReferrer.hashCode();
        }
        return otpHash + i;
    }

    /**
     * Prints a label unlike the class name, for example WebToAppOtpWithoutDataFragmentModel(otp=a,
     * communcationReferrer=b).
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("WebToAppOtpWithoutDataFragmentModel(otp=");
        builder.append(this.otp);
        builder.append(", communcationReferrer=");
        builder.append(this.communicationReferrer);
        builder.append(")");
        return builder.toString();
    }
}
