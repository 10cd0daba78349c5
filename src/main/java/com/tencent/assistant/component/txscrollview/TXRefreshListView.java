package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.ListViewSmoothScrollListener;

/**
 * A ListView that can be pulled down to refresh and pulled up to load more. Pulls are reported to
 * refreshListener, and end once reported.
 */
public class TXRefreshListView extends TXRefreshScrollViewBase {

	/**
	 * The adapter last set; resetAdapter hands it to the list again.
	 */
	protected ListAdapter listAdapter;

	/**
	 * Loading row kept inside the list (subclasses that load more at the end add it). Not
	 * initialised here: the base constructor builds the list, and so may set it, before this
	 * class's field initialisers run.
	 */
	protected TXLoadingLayoutBase footerView;

	public TXRefreshListView(Context context) {
		super(context, ScrollDirection.SCROLL_DIRECTION_VERTICAL, ScrollMode.BOTH);
	}

	public TXRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TXRefreshListView(Context context, ScrollMode mode) {
		super(context, ScrollDirection.SCROLL_DIRECTION_VERTICAL, mode);
	}

	@Override
	protected View createContentView(Context context) {
		return createListView(context);
	}

	protected ListView createListView(Context context) {
		ListView listView = new ListView(context);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		return listView;
	}

	@Override
	protected TXLoadingLayoutBase createLoadingLayout(Context context, ScrollMode mode) {
		return new RefreshListLoading(context, ScrollDirection.SCROLL_DIRECTION_VERTICAL, mode);
	}

	protected TXLoadingLayoutBase createFooterView(Context context, ScrollMode mode) {
		return createLoadingLayout(context, mode);
	}

	public ListView getListView() {
		return (ListView) contentView;
	}

	@Override
	protected boolean canScrollStart() {
		ListView listView = (ListView) contentView;
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		// Only when the first row is fully shown at the top.
		if (listView.getFirstVisiblePosition() == 0) {
			View firstChild = listView.getChildAt(0);
			if (firstChild != null) {
				return firstChild.getTop() >= listView.getPaddingTop();
			}
		}
		return false;
	}

	@Override
	protected boolean canScrollEnd() {
		ListView listView = (ListView) contentView;
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int lastItemPosition = listView.getCount() - 1;
		int lastVisiblePosition = listView.getLastVisiblePosition();
		// Only when the last row is fully shown at the bottom.
		if (lastVisiblePosition >= lastItemPosition) {
			View lastChild = listView.getChildAt(lastVisiblePosition - listView.getFirstVisiblePosition());
			if (lastChild != null) {
				return lastChild.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
			}
		}
		return false;
	}

	/**
	 * A pull from the top shows the list from its first row while the header spins; the listener
	 * is told once the header has slid into view, and then the pull ends (endPullRefresh).
	 */
	@Override
	protected void startRefreshing() {
		if (scrollState == ScrollState.ScrollState_FromStart && headerLayout != null) {
			headerLayout.refreshing();
			((ListView) contentView).setSelection(0);
			smoothScrollTo(-headerLayout.getContentSize(), new ListViewSmoothScrollListener(this));
		} else {
			super.startRefreshing();
		}
	}

	public void setAdapter(ListAdapter adapter) {
		listAdapter = adapter;
		((ListView) contentView).setAdapter(adapter);
	}

	public ListAdapter getAdapter() {
		return listAdapter;
	}

	protected void resetAdapter() {
		((ListView) contentView).setAdapter(listAdapter);
	}

	/**
	 * Puts the in-list loading row back to its first look.
	 */
	protected void resetFooterState() {
		if (footerView != null) {
			footerView.reset();
		}
	}

	@Override
	public void recycleData() {
		super.recycleData();
		resetFooterState();
	}

	public void setOnScrollListener(OnScrollListener listener) {
		((ListView) contentView).setOnScrollListener(listener);
	}

	public void addHeaderView(View view) {
		((ListView) contentView).addHeaderView(view);
	}

	public void setDivider(Drawable divider) {
		((ListView) contentView).setDivider(divider);
	}

	public void setSelector(Drawable selector) {
		if (selector != null) {
			((ListView) contentView).setSelector(selector);
		}
	}

	public void setSelection(int position) {
		((ListView) contentView).setSelection(position);
	}

	public int getFirstVisiblePosition() {
		return ((ListView) contentView).getFirstVisiblePosition();
	}

	public void smoothScrollToPosition(int position) {
		((ListView) contentView).smoothScrollToPosition(position);
	}
}
