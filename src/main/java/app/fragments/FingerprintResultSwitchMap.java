/*
 * Builds two lookup tables from fingerprint result ordinals to small case numbers for switch
 * statements elsewhere. Any result not listed keeps the array default 0, which matches none of the
 * numbered cases.
 */
package app.fragments;

import com.selrira.consors.utils.FpUtil;

// Maps fingerprint result ordinals to the branch indices used by two switches
public final class FingerprintResultSwitchMap {
    /**
     * Sized by values().length so every ordinal is a valid index; only CANCELLED is mapped, to 1.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[FpUtil.FingerprintResult.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[FpUtil.FingerprintResult.CANCELLED.ordinal()] = 1;
        // The second table maps four results to cases 1 to 4; any other result reads 0.
        $EnumSwitchMapping$1 = new int[FpUtil.FingerprintResult.values().length];
        $EnumSwitchMapping$1[FpUtil.FingerprintResult.NOT_RECOGNIZED.ordinal()] = 1;
        $EnumSwitchMapping$1[FpUtil.FingerprintResult.RECOGNIZED.ordinal()] = 2;
        $EnumSwitchMapping$1[FpUtil.FingerprintResult.MODIFIED.ordinal()] = 3;
        $EnumSwitchMapping$1[FpUtil.FingerprintResult.LOCKED_TEMP.ordinal()] = 4;
    }
}
