/*
 * Lookup table filled once when the class loads: ONLY_STYLE maps to 1, TOP_STYLE to 2,
 * BOTTOM_STYLE to 3 and NORMAL_STYLE to 4.
 */
package unnamed;

import com.tencent.assistant.activity.fragment.adapter.PopLeftNavListViewAdapter;

// Maps UI_STYLE ordinals to the case numbers used by switches over the style
public class PopLeftNavStyleSwitchMap {
	/**
	 * The array is sized from values() at run time, so any constant not assigned below keeps 0,
	 * which matches no case.
	 */
	public static final int[] $SwitchMap$com$tencent$assistant$activity$fragment$adapter$PopLeftNavListViewAdapter$UI_STYLE = new int[PopLeftNavListViewAdapter.UI_STYLE.values().length];

	static {
		// Each assignment has its own try block. A constant missing at run time raises
		// NoSuchFieldError for that entry only, and the others are still filled.
		try {
			$SwitchMap$com$tencent$assistant$activity$fragment$adapter$PopLeftNavListViewAdapter$UI_STYLE[PopLeftNavListViewAdapter.UI_STYLE.ONLY_STYLE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tencent$assistant$activity$fragment$adapter$PopLeftNavListViewAdapter$UI_STYLE[PopLeftNavListViewAdapter.UI_STYLE.TOP_STYLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tencent$assistant$activity$fragment$adapter$PopLeftNavListViewAdapter$UI_STYLE[PopLeftNavListViewAdapter.UI_STYLE.BOTTOM_STYLE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tencent$assistant$activity$fragment$adapter$PopLeftNavListViewAdapter$UI_STYLE[PopLeftNavListViewAdapter.UI_STYLE.NORMAL_STYLE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
