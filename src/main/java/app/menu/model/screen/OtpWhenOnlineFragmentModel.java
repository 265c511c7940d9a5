/*
 * Screen model for the OTP-when-online screen, tied to ScreenId.OTP_WHEN_ONLINE_SCREEN. It carries
 * the OTP string, a remaining counter, and flags for whether the menu triggered it and whether the
 * user is logged in. Only the OTP is checked for null. All four final fields take part in equality
 * and hashing.
 */
package app.menu.model.screen;

import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class OtpWhenOnlineFragmentModel extends FragmentModel {
    @Override
    public ScreenId getScreen() {
        return ScreenId.OTP_WHEN_ONLINE_SCREEN;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof OtpWhenOnlineFragmentModel) {
                OtpWhenOnlineFragmentModel other = (OtpWhenOnlineFragmentModel)obj;
                // Compares the OTP by content and the int and both booleans by value; every one
                // must match.
                if(Intrinsics.areEqual((Object) this.otp, (Object) other.otp) && this.atcCounterLeft == other.atcCounterLeft && this.otpTriggeredByMenu == other.otpTriggeredByMenu && this.isUserLoggedIn == other.isUserLoggedIn) {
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
        // The counter is added as is and each flag as 1 or 0. With an otp hash of 1, counter 5,
        // menu flag true and logged-in flag false: 31, then (31+5)*31 = 1116, then (1116+1)*31 =
        // 34627, then plus 0 = 34627.
        hash = (hash + this.atcCounterLeft) * 31;
        byte flag = (byte) (this.otpTriggeredByMenu ? 1 : 0);
        hash = (hash + flag) * 31;
        flag = (byte) (this.isUserLoggedIn ? 1 : 0);
        return hash + flag;
    }

    @Override
    public String toString() {
        return "OtpWhenOnlineFragmentModel(otp=" + this.otp + ", atcCounterLeft=" + this.atcCounterLeft + ", otpTriggeredByMenu=" + this.otpTriggeredByMenu + ", isUserLoggedIn=" + this.isUserLoggedIn + ")";
    }

     /**
     * Create a model for OTP When Online Fragment
     * @param otp One-Time-Password to be shown by the Fragment
     * @param atcCounterLeft counter left
     * @param otpTriggeredByMenu whether the OTP was triggered by the menu
     * @param isUserLoggedIn Determines Login Status
     */
    public OtpWhenOnlineFragmentModel(String otp, int atcCounterLeft, boolean otpTriggeredByMenu, boolean isUserLoggedIn) {
        super();
        // Only otp is checked; the counter may be any int, including zero or negative, and the
        // flags need no check.
        if (otp == null) {
            Intrinsics.checkNotNullParameter(otp, "otp");
            throw null;
        }

        this.otp = otp;
        this.atcCounterLeft = atcCounterLeft;
        this.otpTriggeredByMenu = otpTriggeredByMenu;
        this.isUserLoggedIn = isUserLoggedIn;
    }

    public final String otp;
    public final int atcCounterLeft;
    public final boolean otpTriggeredByMenu;
    public final boolean isUserLoggedIn;


}
