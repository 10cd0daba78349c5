/*
 * Holds a fixed, ordered list of four navigation tabs, each with a label, a tab id and a drawable,
 * built once in the static initializer. The two helpers translate between a position in that list
 * and a tab id.
 */
package com.tencent.assistant.activity.fragment.tab;

import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;

public class NavTabs {
	public static final ArrayList<Tab> tabs = new ArrayList(8);

	static {
		if (tabs.size() == 0) {
			tabs.add(new Tab("发现", 1, R.drawable.nav_tab_discover));
			tabs.add(new Tab("游戏", 2, R.drawable.nav_tab_game));
			tabs.add(new Tab("应用", 3, R.drawable.nav_tab_app));
			tabs.add(new Tab("榜单", 4, R.drawable.nav_tab_rank));
		}
	}

	public static final int getTabId(int index) {
		return tabs.get(index).tabId;
	}

	/**
	 * Linear scan: indexOfTabId(3) returns 2, and an id not in the list, such as 9, returns -1.
	 */
	public static final int indexOfTabId(int id) {
		for (int i = 0;; i++) {
			if (i >= tabs.size())
				return -1;
			if (tabs.get(i).tabId == id)
				return i;
		}
	}
}
