/*
 * Screen model for the SecOptic OTP screen, tied to ScreenId.SECOPTIC_OTP_SCREEN. It carries an
 * online flag, a string map of flicker data, a formatted data string, the OTP and a flag for
 * whether the menu triggered it. The map and the two strings are required non-null, and all five
 * final fields take part in equality and hashing.
 */
package app.menu.model.screen;

import d.a.a.navigation.ScreenId;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class SecOpticOtpFragmentModel extends FragmentModel {
    @Override
    public ScreenId getScreen() {
        return ScreenId.SECOPTIC_OTP_SCREEN;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof SecOpticOtpFragmentModel) {
                SecOpticOtpFragmentModel other = (SecOpticOtpFragmentModel)obj;
                // The online flag is compared first, then the map by its entries, then both
                // strings by content, and finally the menu flag.
                if(this.isOnline == other.isOnline && Intrinsics.areEqual(this.flickerDataAsMap, other.flickerDataAsMap) && Intrinsics.areEqual((Object) this.formattedData, (Object) other.formattedData) && Intrinsics.areEqual((Object) this.otp, (Object) other.otp) && this.otpTriggeredByMenu == other.otpTriggeredByMenu) {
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
        // Starts from the online flag as 1 or 0 and folds each later field with a multiply by 31.
        // With isOnline true, a map hash of 2, a formattedData hash of 3, an otp hash of 4 and the
        // menu flag true, the steps give 31, then 1023, then 31806, then 986110, and the final
        // result is 986111.
        int hash = this.isOnline ? 1 : 0;
        hash *= 31;
        HashMap<String, String> flickerData = this.flickerDataAsMap;
        hash = ((flickerData != null?flickerData.hashCode():0) + hash) * 31;
        String value = this.formattedData;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.otp;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        hash += this.otpTriggeredByMenu ? 1 : 0;
        return hash;
    }

    @Override
    public String toString() {
        return "SecOpticOtpFragmentModel(isOnline=" + this.isOnline + ", flickerDataAsMap=" + this.flickerDataAsMap + ", formattedData=" + this.formattedData + ", otp=" + this.otp + ", otpTriggeredByMenu=" + this.otpTriggeredByMenu + ")";
    }

    /**
     * Fragment Model for the SecOptic OTP screen
     * @param isOnline whether the SecOptic is in online mode
     * @param flickerDataAsMap flicker data as map
     * @param formattedData the formatted data
     * @param otp The otp
     * @param otpTriggeredByMenu whether the OTP was triggered by the menu
     */
    public SecOpticOtpFragmentModel(boolean isOnline, HashMap<String, String> flickerDataAsMap, String formattedData, String otp, boolean otpTriggeredByMenu) {
        super();
        // Only the reference fields are checked, in the order map, formattedData, otp; any null
        // throws before a field is set.
        if (flickerDataAsMap == null) {
            Intrinsics.checkNotNullParameter(flickerDataAsMap, "flickerDataAsMap");
            throw null;
        }
        if (formattedData == null) {
            Intrinsics.checkNotNullParameter(formattedData, "formattedData");
            throw null;
        }
        if (otp == null) {
            Intrinsics.checkNotNullParameter(otp, "otp");
            throw null;
        }

        this.isOnline = isOnline;
        // The map is kept by reference, so later changes to the caller's map alter this model's
        // equality and hash.
        this.flickerDataAsMap = flickerDataAsMap;
        this.formattedData = formattedData;
        this.otp = otp;
        this.otpTriggeredByMenu = otpTriggeredByMenu;
    }

    public final boolean isOnline;
    public final HashMap<String, String> flickerDataAsMap;
    public final String formattedData;
    public final String otp;
    public final boolean otpTriggeredByMenu;
}
