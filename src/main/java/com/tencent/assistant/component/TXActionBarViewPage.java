/*
 * A RelativeLayout that stacks a TXActionBar at the top, with a ViewPager and a one-pixel divider
 * both placed below it, and relays between them. Tab clicks come back through onTabClick, which
 * turns the tab id into an index with NavTabs, posts a TabPageSelectTask for that index on the
 * main handler 300 ms later, highlights the tab and then tells the registered listener. Left-menu
 * clicks go straight to the listener. Adapter, page-change listener and pause/resume calls are
 * passed on to the pager or the action bar. Each constructor calls init, so the children exist
 * once the view is built.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.assistant.activity.fragment.adapter.TabViewPageAdapter;
import com.tencent.assistant.activity.fragment.tab.NavTabs;
import com.tencent.assistant.utils.HandlerUtils;

import unnamed.TabPageSelectTask;

public class TXActionBarViewPage extends RelativeLayout implements TXActionBar.ActionBarTabEvent, TXActionBar.LeftMenuClickListener {
	/**
	 * Ids given to the action bar and the pager so that RelativeLayout rules can refer to them;
	 * both the pager and the divider are laid out BELOW ACTION_BAR_ID.
	 */
	public final static int ACTION_BAR_ID = 111;
	public final static int VIEWPAGE_ID = 112;
	private View divider;
	private int selectedTab = 0;
	private TXActionBar actionBar;
	private ViewPager viewPager;
	private TabViewPageAdapter adapter;
	private TXActionBarViewPage.TXActionBarTabViewPagerListener listener;
	private Context context;

	public TXActionBarViewPage(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public TXActionBarViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public TXActionBarViewPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * The pager and the divider share the same top edge under the action bar; the divider is added
	 * after the pager, so it is drawn over the pager's top pixel row.
	 */
	private void init() {
		addActionBar();
		addViewPager();
		addDivider();
		setBackgroundColor(Color.rgb(240, 240, 240));
	}

	/**
	 * The adapter is kept in a field as well as set on the pager; requestLayout asks for a new
	 * measure pass with the new pages.
	 */
	public void setAdapter(TabViewPageAdapter adapter) {
		this.adapter = adapter;
		viewPager.setAdapter(adapter);
		requestLayout();
	}

	public int[] getTaskCenterLocation() {
		return actionBar.getTaskCenterLocation();
	}

	/**
	 * Returns null when there is no action bar, whereas getTaskCenterLocation calls the action bar
	 * without a check.
	 */
	public TaskCenterZone getTaskCenter() {
		if (actionBar != null) {
			return actionBar.getTaskCenter();
		} else {
			return null;
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listenerParam) {
		viewPager.setOnPageChangeListener(listenerParam);
	}

	public void setSelectedTab(int index) {
		if (actionBar != null) {
			actionBar.selectedTab(index);
		}
	}

	/**
	 * Unlike setSelectedTab, which only highlights the tab, this also posts a task built with this
	 * view and the index to run 300 ms later on the main handler.
	 */
	public void setPageSelected(int index) {
		HandlerUtils.getMainHandler().postDelayed(new TabPageSelectTask(this, index), 300);
		if (actionBar != null) {
			actionBar.selectedTab(index);
		}
	}

	/**
	 * A divider that is already a child of this view is removed before the new one is made. It is
	 * 1 px tall and black at alpha 25 of 255, about 10 % opacity.
	 */
	private void addDivider() {
		if (divider != null) {
			if (divider.getParent() == this) {
				removeView(divider);
				divider = null;
			}
		}
		divider = new View(context);
		divider.setBackgroundColor(Color.argb(25, 0, 0, 0));
		RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		params.addRule(RelativeLayout.BELOW, ACTION_BAR_ID);
		addView(divider, params);
	}

	private void addViewPager() {
		// Any Throwable raised while building the pager is printed and not rethrown, so
		// construction carries on to the divider.
		try {
			if (viewPager != null) {
				if (viewPager.getParent() == this) {
					viewPager.removeAllViews();
					removeView(viewPager);
					viewPager = null;
				}
			}
			viewPager = new ViewPager(context);
			viewPager.setId(VIEWPAGE_ID);
			RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.BELOW, ACTION_BAR_ID);
			addView(viewPager, params);
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
	}

	/**
	 * Static accessor that gives other classes the private pager of a given instance.
	 */
	public static ViewPager getViewPager(TXActionBarViewPage page) {
		return page.viewPager;
	}

	/**
	 * This view registers itself for both left-menu clicks and tab events. The bar is aligned to
	 * the parent's top and is only as tall as its content.
	 */
	private void addActionBar() {
		if (actionBar != null) {
			if (actionBar.getParent() == this) {
				removeView(actionBar);
				actionBar = null;
			}
		}
		actionBar = new TXActionBar(context);
		actionBar.setId(ACTION_BAR_ID);
		actionBar.setLeftMenuClickListener(this);
		actionBar.setActionBarTabEvent(this);
		RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(actionBar, params);
	}

	@Override
	public void leftMenuClick() {
		if (listener != null) {
			listener.leftMenuClick();
		}
	}

	/**
	 * Example: a tab id that NavTabs maps to index 2 posts the selection of page 2, highlights tab
	 * 2, and then calls tabSwitch with the raw tab id, not the index.
	 */
	@Override
	public void onTabClick(int tabId) {
		setPageSelected(NavTabs.indexOfTabId(tabId));
		if (listener != null) {
			listener.tabSwitch(tabId);
		}
	}

	public void onPause() {
		if (actionBar != null) {
			actionBar.onPause();
		}
	}

	public void onResume() {
		if (actionBar != null) {
			actionBar.onResume();
		}
	}

	/**
	 * Only one listener is kept: a new call replaces the old one, and null stops forwarding.
	 */
	public void setTXActionBarTabViewPagerListener(TXActionBarViewPage.TXActionBarTabViewPagerListener listenerParam) {
		this.listener = listenerParam;
	}


	public abstract interface TXActionBarTabViewPagerListener {

		void leftMenuClick();

		void tabSwitch(int tabId);

	}
}
