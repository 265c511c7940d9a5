/*
 * Maps StatusType ordinals to switch labels. INFO becomes 1, while ERROR and SUCCESS keep 0 and
 * match no case; both arrays are identical.
 */
package app.ui.state;

public final class StatusTypeSwitchMap {

	public static final int[] $EnumSwitchMapping$0 = new int[StatusType.values().length];
	public static final int[] $EnumSwitchMapping$1;

	static {
		$EnumSwitchMapping$0[StatusType.INFO.ordinal()] = 1;
		$EnumSwitchMapping$1 = new int[StatusType.values().length];
		$EnumSwitchMapping$1[StatusType.INFO.ordinal()] = 1;
	}
}
