package com.tencent.assistant.activity.fragment.base;

/**
 * Receives navigation item changes; shouldInterceptNavigation is asked with the from and to
 * indexes.
 */
public interface IOnLeftNaviationChangeListener {
	void onNavigationItemChanged(int index);
	boolean shouldInterceptNavigation(int from, int to);
	/** Answers whether a tap moving the navigation from one row to another goes ahead. */
	boolean onNavItemClicked(int from, int to);
}
