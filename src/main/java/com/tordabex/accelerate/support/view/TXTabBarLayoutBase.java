package com.tordabex.accelerate.support.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tab views, each tagged with its Integer index. A click selects the clicked tab and
 * clears the others.
 */
public class TXTabBarLayoutBase extends LinearLayout {

	public TXTabBarLayoutBase(Context context) {
		super(context);
	}

	/**
	 * A null index (an untagged view) changes nothing.
	 */
	public static void onTabClicked(TXTabBarLayoutBase base, Integer index) {
		if (index == null) {
			return;
		}
		for (int i = 0; i < base.getChildCount(); i++) {
			View tab = base.getChildAt(i);
			tab.setSelected(index.equals(tab.getTag()));
		}
	}
}
