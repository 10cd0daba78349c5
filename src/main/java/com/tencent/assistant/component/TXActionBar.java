/*
 * Builds the app's top bar from the component_action_bar layout. It holds a logo in the left zone,
 * one tab per NavTabs.tabs entry, and a search view that fills the search zone. Clicks and touches
 * go to listener objects created with this bar, which are given public static accessors to its
 * search view and callbacks. Callers register the tab and left-menu callbacks, forward onPause and
 * onResume to the task-center zone, and call selectedTab to highlight a tab. selectedTabIndex
 * starts at -1, so the first selection made in initContent always applies.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.activity.fragment.tab.NavTabs;
import com.tencent.assistant.activity.fragment.tab.Tab;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.R;

import unnamed.ActionBarMenuClickListener;
import unnamed.ActionBarSearchClickListener;
import unnamed.ActionBarTabTouchListener;

public class TXActionBar extends RelativeLayout {
	
	private TXActionBar.ActionBarTabEvent tabEventListener;
	private LayoutInflater inflater = null;

	private RelativeLayout leftZone;
	private RelativeLayout rightZone;
	private LinearLayout tabContainer;
	private RelativeLayout searchZone;
	private SearchTextView searchText;
	private TaskCenterZone taskCenterZone;
	/**
	 * -1 means no tab has been selected yet.
	 */
	private int selectedTabIndex = -1;
	private int taskCenterWidth = 0;
	private TXActionBar.LeftMenuClickListener leftMenuListener;

	private View.OnClickListener searchClickListener = new ActionBarSearchClickListener(this);
	private View.OnTouchListener tabTouchListener = new ActionBarTabTouchListener(this);
	private View.OnClickListener leftZoneClickListener = new ActionBarMenuClickListener(this);

	// Entry points for the listeners above.
	public static SearchTextView getSearchText(TXActionBar bar) {
		return bar.searchText;
	}

	public static TXActionBar.ActionBarTabEvent getTabEventListener(TXActionBar bar) {
		return bar.tabEventListener;
	}

	public static TXActionBar.LeftMenuClickListener getLeftMenuListener(TXActionBar bar) {
		return bar.leftMenuListener;
	}

	public TXActionBar(Context context) {
		super(context);
		initViews();
	}

	public TXActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public TXActionBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		// The inflater must be set before initContent, which uses it for the tabs and the search
		// view.
		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflate(getContext(), R.layout.component_action_bar, this);
		setBackgroundColor(getContext().getResources().getColor(
				R.color.action_bar));
		this.leftZone = ((RelativeLayout) findViewById(R.id.menuZone));
		this.rightZone = ((RelativeLayout) findViewById(R.id.rightInfo));
		this.tabContainer = ((LinearLayout) findViewById(R.id.tabHost));
		this.taskCenterZone = ((TaskCenterZone) findViewById(R.id.task_center));
		this.searchZone = ((RelativeLayout) findViewById(R.id.searchZone));
		initContent();
		// A click anywhere in the left zone, not only on the logo, reaches the left-menu listener
		// object.
		this.leftZone.setOnClickListener(leftZoneClickListener);
	}

	private void updateLayout() {
		ViewUtils.adjustRelayout(this, false);
	}

	public void onPause() {
		if (taskCenterZone != null) {
			taskCenterZone.onPause();
		}
	}

	public void onResume() {
		if (taskCenterZone != null) {
			taskCenterZone.onResume();
		}
	}

	public TaskCenterZone getTaskCenter() {
		return taskCenterZone;
	}

	private void initContent() {
		// 90 dp converted to pixels for this screen.
		taskCenterWidth = ViewUtils.dipToPx(getContext(), 90.0F);
		initLeftMenu();
		initTabs();
		initTaskCenterZone();
		// Runs after initTabs, because it reads the tab views by index.
		selectedTab(0);
		initSearchZone();
	}

	private void initSearchZone() {
		// Inflated without a parent and added to the search zone below, so its layout params are
		// set by hand.
		View searchView = inflater.inflate(R.layout.component_search_zone, null);
		this.searchText = (SearchTextView) searchView
				.findViewById(R.id.search_text);

		((ImageView) searchView.findViewById(R.id.search_button))
				.setOnClickListener(this.searchClickListener);
		this.searchText.setOnClickListener(this.searchClickListener);

		View searchBtnZone = searchView.findViewById(R.id.search_btn_zone);
		if (searchBtnZone != null) {
			searchBtnZone.setOnClickListener(this.searchClickListener);
		}
		// -1 is MATCH_PARENT in both directions, and rule 11 is RelativeLayout's
		// ALIGN_PARENT_RIGHT.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				-1,-1);
		params.addRule(11);
		searchView.setLayoutParams(params);

		addToSearchZone(searchView);
		updateLayout();
	}

	public void addToSearchZone(View view) {
		searchZone.addView(view);
	}

	public int[] getTaskCenterLocation() {
		int[] location = new int[2];
		// Fills the array with window-relative {x, y} coordinates. The zone must have been found
		// in the inflated layout.
		taskCenterZone.getLocationInWindow(location);
		return location;
	}

	public void selectedTab(int index) {
		// Selecting the current tab again does nothing. An index outside the tab range deselects
		// every tab but leaves selectedTabIndex unchanged.
		if (index == selectedTabIndex) {
			return;
		}
		for (int i = 0; i < NavTabs.tabs.size(); i++) {
			// Child i of tabContainer is taken as tab i. This holds because initTabs adds one
			// child per NavTabs.tabs entry, in order.
			View tabView = tabContainer.getChildAt(i);
			ImageView imgView = (ImageView) tabView
					.findViewById(R.id.tab_image);
			TextView textView = (TextView) tabView
					.findViewById(R.id.tab_label);
			if (i == index) {
				tabView.setSelected(true);
				imgView.setSelected(true);
				textView.setTextColor(Color.rgb(1, 174, 255));
				// Called with the old index before it is replaced, so the first call receives -1.
				onTabChanged(selectedTabIndex, i);
				selectedTabIndex = i;
			} else {
				tabView.setSelected(false);
				imgView.setSelected(false);
				textView.setTextColor(Color.rgb(90, 90, 90));
			}
		}
	}

	private void onTabChanged(int oldIndex, int newIndex) {
		
	}

	private void initTaskCenterZone() {

	}

	private void initTabs() {
		for (int i = 0; i < NavTabs.tabs.size(); i++) {
			// Each tab is 90 dp wide, and its height wraps its content (-2).
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.dipToPx(getContext(), 90), -2);
			View tabView = inflater.inflate(R.layout.main_page_tab_item, null);
			((ImageView) tabView.findViewById(R.id.tab_image))
					.setImageResource(NavTabs.tabs.get(i).iconResId);
			((TextView) tabView.findViewById(R.id.tab_label))
					.setText(NavTabs.tabs.get(i).name);
			// Each tab view carries its NavTabs id as its tag.
			tabView.setTag(NavTabs.tabs.get(i).tabId);
			tabView.setOnTouchListener(tabTouchListener);
			tabView.setLayoutParams(params);
			addToTabContainer(tabView);
			// A focusable-in-touch-mode view takes focus on its first tap.
			tabView.setFocusableInTouchMode(true);
		}
	}

	private void initLeftMenu() {
		ImageView menuIcon = new ImageView(getContext());
		menuIcon.setId(R.id.menuIcon);
		menuIcon.setImageResource(R.drawable.icon_logo);
		// The logo is 115x34 dp and 11 dp from the left. It sits right of the action_bar_mine view
		// and is centered vertically.
		RelativeLayout.LayoutParams menuIconLayoutParams = new RelativeLayout.LayoutParams(
				ViewUtils.dipToPx(getContext(), 115), ViewUtils.dipToPx(getContext(),34));
		menuIconLayoutParams.leftMargin = ViewUtils.dipToPx(getContext(), 11);
		menuIconLayoutParams.addRule(RelativeLayout.RIGHT_OF,
				R.id.action_bar_mine);
		menuIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		menuIcon.setLayoutParams(menuIconLayoutParams);
		addToLeftZone(menuIcon);
	}

	public void setLeftMenuClickListener(TXActionBar.LeftMenuClickListener listener) {
		leftMenuListener = listener;
	}

	private void addToLeftZone(View view) {
		leftZone.addView(view);
	}

	private void addToTabContainer(View view) {
		tabContainer.addView(view);
	}

	public void setActionBarTabEvent(TXActionBar.ActionBarTabEvent tabEvent) {
		this.tabEventListener = tabEvent;
	}


	public abstract interface ActionBarTabEvent
	{
	    public abstract void onTabClick(int tabIndex);
	}

	public abstract interface LeftMenuClickListener
	{
	    public abstract void leftMenuClick();
	}
}
