/*
 * Screen model for the app-to-app screen without data, tied to
 * ScreenId.APP_TO_APP_WITHOUT_DATA_SCREEN. It carries an OTP, a nonce and a referrer string. All
 * three must be non-null at construction, stay final afterwards, and take part in equality and
 * hashing.
 */
package app.menu.model.screen;

import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class AppToAppOtpWithoutDataFragmentModel extends FragmentModel {

    @Override
    public ScreenId getScreen() {
        return ScreenId.APP_TO_APP_WITHOUT_DATA_SCREEN;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof AppToAppOtpWithoutDataFragmentModel) {
                AppToAppOtpWithoutDataFragmentModel other = (AppToAppOtpWithoutDataFragmentModel)obj;
                // All three strings must match; areEqual would also accept matching nulls, though
                // the constructor rules those out.
                if(Intrinsics.areEqual((Object) this.otp, (Object) other.otp) && Intrinsics.areEqual((Object) this.nonce, (Object) other.nonce) && Intrinsics.areEqual((Object) this.communcationReferrer, (Object) other.communcationReferrer)) {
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
        // Folds the fields in the order otp, nonce, referrer as ((otp*31)+nonce)*31+referrer. With
        // hashes 1, 2 and 3 this gives (31+2)*31+3 = 1026; int overflow simply wraps.
        String value = this.otp;
        int hash = (value != null?value.hashCode():0) * 31;
        value = this.nonce;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.communcationReferrer;
        hash += value != null?value.hashCode():0;
        return hash;
    }

    @Override
    public String toString() {
        return "AppToAppOtpWithoutDataFragmentModel(otp=" + this.otp + ", nonce=" + this.nonce + ", communcationReferrer=" + this.communcationReferrer + ")";
    }

    /**
     * Fragment Modal that passes data for the app to app screen without data
     * @param otp One-Time-Password (OTP)
     * @param nonce Nonce
     * @param communcationReferrer referrer of the communication
     */
    public AppToAppOtpWithoutDataFragmentModel(String otp, String nonce, String communcationReferrer) {
        super();
        // Checked in the order otp, nonce, referrer, so the first null among them is the one
        // reported, and no field is assigned when any is null.
        if (otp == null) {
            Intrinsics.checkNotNullParameter(otp, "otp");
            throw null;
        }
        if (nonce == null) {
            Intrinsics.checkNotNullParameter(nonce, "nonce");
            throw null;
        }
        if (communcationReferrer == null) {
            Intrinsics.checkNotNullParameter(communcationReferrer, "communcationReferrer");
            throw null;
        }

        this.otp = otp;
        this.nonce = nonce;
        this.communcationReferrer = communcationReferrer;
    }

    public final String otp;
    public final String nonce;
    public final String communcationReferrer;
}
