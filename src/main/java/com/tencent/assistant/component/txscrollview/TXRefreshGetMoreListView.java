/*
 * Wraps a ListView with pull-from-top refresh and scroll-to-bottom "get more" loading. The top
 * refresh uses the base class's headerLayout, and during refreshing the display is handed to
 * headerLoading, which sits inside the list as a header row. startRefreshing makes that swap,
 * while resetScroll and finishRefreshLoad swap back and scroll to zero. For the bottom, onScroll
 * computes shouldLoadMore, and onScrollStateChanged fires the listener with ScrollState_FromEnd
 * once scrolling goes idle. That bottom cycle is tracked in refreshState2, shown by the footer
 * through updateFooterState and closed by the caller through onRefreshComplete.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.assistant.utils.HandlerUtils;

import unnamed.GetMoreSmoothScrollListener;
import unnamed.RefreshCompleteTask;
import unnamed.ResetRunnable;

public class TXRefreshGetMoreListView extends TXRefreshScrollViewBase<ListView> implements
		AbsListView.OnScrollListener {
	protected TXLoadingLayoutBase headerLoading;
	protected TXLoadingLayoutBase footerLoading;
	/**
	 * Tracks only the footer get-more cycle, separately from the base class's refresh state.
	 */
	protected TXRefreshScrollViewBase.RefreshState refreshState2 = TXRefreshScrollViewBase.RefreshState.RESET; // 刷新状态
	private String refreshTimeKey;

	public TXRefreshGetMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Always builds a vertical view pulled from the start, whatever mode is passed.
	 */
	public TXRefreshGetMoreListView(Context context, TXScrollViewBase.ScrollMode mode) {
		super(context, TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_VERTICAL,
				TXScrollViewBase.ScrollMode.PULL_FROM_START);
	}

	/**
	 * Requires headerLayout to be a RefreshListLoading, the type createLoadingLayout builds.
	 */
	public void setRefreshTimeKey(String timeKey) {
		this.refreshTimeKey = timeKey;
		if (headerLayout != null) {
			((RefreshListLoading) headerLayout).setRefreshTimeKey(refreshTimeKey);
		}
	}

	@Override
	protected void addLoadingLayouts() {
		LinearLayout.LayoutParams params = createLayoutParams();
		if (headerLayout != null) {
			if (headerLayout.getParent() == this) {
				removeView(headerLayout);
			}
			addViewInternal(headerLayout, 0, params);
		}
		footerLayout = null;
		updatePadding();
	}

	/**
	 * Shows success or failure on both header views, then runs RefreshCompleteTask after 900 ms.
	 * headerLayout must be non-null even when headerLoading is null.
	 */
	public void onRefreshComplete(boolean isSuccess, boolean hasHeader,
			String errorMessage) {
		if (headerLoading != null) {
			if (isSuccess) {
				headerLoading.refreshSuc();
				headerLayout.refreshSuc();
			} else {
				headerLoading.refreshFail(errorMessage);
				headerLayout.refreshFail(errorMessage);
			}
		}

		headerLayout.hideAllSubViews();
		
		HandlerUtils.getMainHandler().postDelayed(new RefreshCompleteTask(this, hasHeader), 900);
	}
	
	/**
	 * REFRESHING becomes RESET when hasHeader is true, and REFRESH_LOAD_FINISH otherwise.
	 * REFRESH_LOAD_FINISH always goes back to RESET, and RESET becomes REFRESH_LOAD_FINISH only
	 * when hasHeader is false. While the state is not RESET, onScrollStateChanged fires no further
	 * get-more.
	 */
	@Override
	public void onRefreshComplete(boolean hasHeader ) {
		super.onRefreshComplete(hasHeader);
		if ( refreshState2 == TXRefreshScrollViewBase.RefreshState.REFRESHING ) {
			if ( hasHeader ) {
				refreshState2 = TXRefreshScrollViewBase.RefreshState.RESET;
			} else {
				refreshState2 = TXRefreshScrollViewBase.RefreshState.REFRESH_LOAD_FINISH; 
			}
		} else if (refreshState2 == TXRefreshScrollViewBase.RefreshState.REFRESH_LOAD_FINISH ) {
			refreshState2 = TXRefreshScrollViewBase.RefreshState.RESET;
		} else if ( refreshState2 == TXRefreshScrollViewBase.RefreshState.RESET) {
			if (!hasHeader) {
				refreshState2 = TXRefreshScrollViewBase.RefreshState.REFRESH_LOAD_FINISH; 
			}
		}
		updateFooterState();
	}

	@Override
	protected void resetScroll() {
		TXLoadingLayoutBase firstLoadingView = null;
		TXLoadingLayoutBase lastLoadingView = null;
		int firstPos = 0;
		int moveHeight = 0;
		if ( scrollState == TXScrollViewBase.ScrollState.ScrollState_FromStart && headerLayout != null && headerLoading != null) {
			firstPos = 0;
			firstLoadingView = headerLayout;
			lastLoadingView = headerLoading;
			moveHeight = firstPos - headerLayout.getContentSize();
			
			int firstVisiblePos = contentView.getFirstVisiblePosition();
			int pos = Math.abs(firstVisiblePos - firstPos);
			// Rows 0 and 1 count as near the top; row 0 is the header container.
			boolean needSelection = ( pos <= 1 );
			
			if ( lastLoadingView != null && lastLoadingView.getVisibility() == View.VISIBLE ) {
				lastLoadingView.setVisibility(View.GONE);
				firstLoadingView.showAllSubViews();
				if ( needSelection ) {
					contentView.setSelection(firstPos);
					scrollToOffset(moveHeight);
				}
			}
		}

		isDragging = false;
		layoutsVisible = true;

		smoothScrollTo(0);

		postDelayed(new ResetRunnable(this), 200);
	}

	@Override
	protected void startRefreshing() { 
		ListView lv = contentView;
		ListAdapter adapter = lv.getAdapter();
		if ( adapter == null || adapter.isEmpty() ) {
			super.startRefreshing();
			return;
		}
		
		// Refresh
		TXLoadingLayoutBase firstLoadingView = null;
		TXLoadingLayoutBase lastLoadingView = null;
		int firstPos = 0;
		int moveHeight = 0;
		
		if ( scrollState == TXScrollViewBase.ScrollState.ScrollState_FromStart && headerLayout != null && headerLoading != null) {
			firstPos = 0;
			firstLoadingView = headerLayout;
			lastLoadingView = headerLoading;
			moveHeight = getScrollY() + headerLayout.getContentSize();
		}
		
		if ( firstLoadingView != null ) {
			firstLoadingView.refreshing();
			firstLoadingView.hideAllSubViews();
		}
		
		if ( lastLoadingView != null ) {
			lastLoadingView.setVisibility(View.VISIBLE);
			lastLoadingView.refreshing();
		}
		
		layoutsVisible = false;
		this.scrollToOffset(moveHeight);
		
		contentView.setSelection(firstPos);
        smoothScrollTo(0, new GetMoreSmoothScrollListener(this));
	}
	
	@Override
	protected void finishRefreshLoad() {
		TXLoadingLayoutBase firstLoadingView = null;
		TXLoadingLayoutBase lastLoadingView = null;
		int firstPos = 0;
		int moveHeight = 0;
		
		if ( scrollState == TXScrollViewBase.ScrollState.ScrollState_FromStart && headerLayout != null && headerLoading != null) {
			firstPos = 0;
			firstLoadingView = headerLayout;
			lastLoadingView = headerLoading;
			moveHeight = firstPos - headerLayout.getContentSize();
			
			int firstVisiblePos = contentView.getFirstVisiblePosition();
			int pos = Math.abs(firstVisiblePos - firstPos);
			boolean needSelection = ( pos <= 1 );
			
			if ( lastLoadingView != null && lastLoadingView.getVisibility() == View.VISIBLE ) {
				lastLoadingView.setVisibility(View.GONE);
				firstLoadingView.showAllSubViews();
				if ( needSelection ) {
					contentView.setSelection(firstPos);
					scrollToOffset(moveHeight);
				}
			}

			isDragging = false;
			layoutsVisible = true;

			if ( headerLayout != null )
				headerLayout.reset();
			smoothScrollTo(0);
		}
	}
	
	/**
	 * States without a case here leave the footer unchanged.
	 */
	protected void updateFooterState() {
		if ( footerLoading != null ) {
			switch ( refreshState2 ) {
			case RESET:
				footerLoading.reset();
				break;
			case REFRESH_LOAD_FINISH:
				footerLoading.loadFinish();
				break;
			case REFRESHING:
				footerLoading.refreshing();
			}
		}
	}

	@Override
	protected ListView createContentView(Context context) {
		return createListView(context);
	}
	

	protected ListView createListView(Context context) {
		ListView lv = new ListView(context);
		// With mode NONE, no loading views and no scroll listener are added, so headerLoading and
		// footerLoading stay null and get-more never triggers.
		if (scrollMode != TXScrollViewBase.ScrollMode.NONE) {
			// Create the header and footer loading views
			headerLoading = createHeaderLoading(context, lv,
					TXScrollViewBase.ScrollMode.PULL_FROM_START);
			footerLoading = createLoadingLayout(context,
					TXScrollViewBase.ScrollMode.PULL_FROM_END);
			footerLoading.setVisibility(View.VISIBLE);
			lv.addFooterView(footerLoading);
			lv.setOnScrollListener(this);
		}
		return lv;
	}
	
	@Override
	protected TXLoadingLayoutBase createLoadingLayout(Context context,
			TXScrollViewBase.ScrollMode mode) {
		return new RefreshListLoading(context,
				TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_VERTICAL, mode);
	}

	/**
	 * The wrapper row is added as non-selectable and starts with its indicator GONE.
	 */
	protected TXLoadingLayoutBase createHeaderLoading(Context context,
			ListView lv, TXScrollViewBase.ScrollMode mode) {
		FrameLayout headerContainer = new FrameLayout(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		TXLoadingLayoutBase headerLoading = createLoadingLayout(context,
				mode);
		headerLoading.setVisibility(View.GONE);
		headerContainer.addView(headerLoading, params);
		lv.addHeaderView(headerContainer, null, false);
		return headerLoading;
	}

	@Override
	protected boolean canScrollStart() {
		Adapter adapter = contentView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		} else {
			if (contentView.getFirstVisiblePosition() <= 1) {
				View firstVisibleChild = contentView.getChildAt(0);
				if (firstVisibleChild != null) {
					return firstVisibleChild.getTop() >= contentView.getTop();
				}
			}
		}
		return false;
	}

	@Override
	protected boolean canScrollEnd() {
		Adapter adapter = contentView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		} else {
			int lastItemPosition = contentView.getCount() - 1;
			int lastVisiblePosition = contentView.getLastVisiblePosition();
			// Subtract one to account for the footer view
			if (lastVisiblePosition >= lastItemPosition - 1) {
				final int childIndex = lastVisiblePosition
						- contentView.getFirstVisiblePosition();
				final View lastVisibleChild = contentView.getChildAt(childIndex);
				if (lastVisibleChild != null) {
					return lastVisibleChild.getBottom() <= contentView.getBottom();
				}
			}
		}
		return false;
	}

	public void setDivider(Drawable divider) {
		contentView.setDivider(divider);
	}

	public void setSelection(int position) {
		contentView.setSelection(position);
	}

	public void setAdapter(ListAdapter adapter) {
		// A null adapter is ignored, so the list's adapter cannot be cleared this way.
		if ( adapter != null ) {
			contentView.setAdapter(adapter);
		}
	}
	
	public void setSelector(Drawable selector) {
		if ( contentView != null && selector != null ) {
			contentView.setSelector(selector);
		}
	}	

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (contentView!=null){
			// Recomputed on every scroll callback, so it reflects the latest position when
			// scrolling stops.
			shouldLoadMore = canScrollEnd();
		}		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState2 = scrollState;
		if ( scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && shouldLoadMore ) {
			if ( refreshState2 == TXRefreshScrollViewBase.RefreshState.RESET ) {
				if ( refreshListener != null ) {
					refreshListener.onTXRefreshListViewRefresh(TXScrollViewBase.ScrollState.ScrollState_FromEnd);
				}
				refreshState2 = TXRefreshScrollViewBase.RefreshState.REFRESHING;
				updateFooterState();
			}
		}
	}

	private int scrollState2 = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	private boolean shouldLoadMore = false;
	
	/**
	 * The view must be a TXLoadingLayoutBase, or the cast throws. It replaces the old footer and
	 * immediately shows the current state.
	 */
	public void addFooterView(View view) {
		if (view != null) {
			if (footerLoading != null) {
				contentView.removeFooterView(footerLoading);
			}
			footerLoading = (TXLoadingLayoutBase) view;
			contentView.addFooterView(footerLoading);
			footerLoading.setVisibility(View.VISIBLE);
			updateFooterState();
		}
	}

	public boolean isScrollStateIdle() {
		return scrollState2 == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	}

	public int getFirstVisiblePosition() {
		// Returns -1 while contentView is null.
		return contentView != null ? contentView.getFirstVisiblePosition() : -1;
	}

} // end of class
