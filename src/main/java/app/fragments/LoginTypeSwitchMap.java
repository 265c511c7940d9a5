/*
 * Fills one table mapping login purpose ordinals to case numbers 1 to 7 for a switch elsewhere; it
 * is filled once, when the class is first loaded.
 */
package app.fragments;

import d.a.a.navigation.LoginPurpose;

// Maps LoginProcessType ordinals to the branch indices used by the login screen's switch
public final class LoginTypeSwitchMap {
    /**
     * The length equals the number of LoginPurpose values, so each ordinal is a valid index; any
     * purpose not listed below stays 0 and matches none of the numbered cases.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LoginPurpose.values().length];

    static {
        $EnumSwitchMapping$0[LoginPurpose.LOGIN_FOR_APP_TO_APP_OTP_WITH_DATA.ordinal()] = 1;
        $EnumSwitchMapping$0[LoginPurpose.LOGIN_FOR_APP_TO_APP_OTP_WITHOUT_DATA.ordinal()] = 2;
        $EnumSwitchMapping$0[LoginPurpose.LOGIN_FOR_WEB_TO_APP_WITH_DATA.ordinal()] = 3;
        $EnumSwitchMapping$0[LoginPurpose.LOGIN_FOR_WEB_TO_APP_WITHOUT_DATA.ordinal()] = 4;
        $EnumSwitchMapping$0[LoginPurpose.LOGIN_FOR_RESYNC_FROM_OFFLINE.ordinal()] = 5;
        $EnumSwitchMapping$0[LoginPurpose.LOGIN_FOR_RESYNC_FROM_ONLINE.ordinal()] = 6;
        $EnumSwitchMapping$0[LoginPurpose.LOGIN_FOR_TRANSACTION.ordinal()] = 7;
    }
}
