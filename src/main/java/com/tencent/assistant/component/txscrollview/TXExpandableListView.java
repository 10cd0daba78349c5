/*
 * Hosts an ExpandableListView as the scroll container's content and adds end-of-list loading to
 * it. The list reports scrolling to this object. onScroll stores whether the end is visible, using
 * canScrollEnd. When scrolling settles there while refreshState is RESET, refreshListener is asked
 * for more and the state becomes REFRESHING. The caller then reports back through
 * onRefreshComplete, and updateFooterState mirrors the state onto footerView. canScrollStart and
 * canScrollEnd also answer the base class's edge checks. Most other public methods cast
 * contentView to ExpandableListView and forward to it, so they expect the list built by
 * createListView.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;

import com.tencent.assistant.component.txscrollview.TXRefreshScrollViewBase.RefreshState;

public class TXExpandableListView extends TXScrollViewBase implements
        OnScrollListener {

    /**
     * May be null; a load-more trigger still moves the state to REFRESHING without it.
     */
    protected ITXRefreshListViewListener refreshListener = null;
    /**
     * The list's own scroll listener is this object, so an outside listener is kept here and
     * called from onScroll and onScrollStateChanged.
     */
    protected OnScrollListener scrollListener = null;
    protected TXRefreshScrollViewBase.RefreshState refreshState = TXRefreshScrollViewBase.RefreshState.RESET;
    /**
     * Built by createListView when scrollMode is not NONE, or supplied through addFooterView;
     * footer updates do nothing while it is null.
     */
    protected TXLoadingLayoutBase footerView;

    /**
     * Recomputed on each onScroll and read when scrolling goes idle.
     */
    private boolean atBottom = false;

    @Override
    protected View createContentView(Context context) {
        return createListView(context);
    }

    public TXExpandableListView(Context context) {
        // Uses vertical scrolling and ScrollMode.NONE, the mode in which createListView adds no
        // footer.
        super(context, ScrollDirection.SCROLL_DIRECTION_VERTICAL,
                ScrollMode.NONE);
    }

    public TXExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the load-more state after a request. REFRESHING goes to RESET when data arrived, ready
     * to load again, or to REFRESH_LOAD_FINISH when none did. REFRESH_LOAD_FINISH goes back to
     * RESET whatever findData is. RESET with no data goes to REFRESH_LOAD_FINISH, and RESET with
     * data stays. The footer is updated even when the state did not change.
     */
    public void onRefreshComplete(final boolean findData) {
        if (refreshState == RefreshState.REFRESHING) {
            if (findData) {
                refreshState = RefreshState.RESET;
            } else {
                refreshState = RefreshState.REFRESH_LOAD_FINISH;
            }
        } else if (refreshState == RefreshState.REFRESH_LOAD_FINISH) {
            refreshState = RefreshState.RESET;
        } else if (refreshState == RefreshState.RESET && !findData) {
            refreshState = RefreshState.REFRESH_LOAD_FINISH;
        }
        updateFooterState();
    }

    public void setAdapter(ExpandableListAdapter adapter) {
        // A null adapter is ignored and the current one stays.
        if (adapter != null) {
            ((ExpandableListView) contentView).setAdapter(adapter);
        }
    }

    public void setDivider(Drawable divider) {
        ((ExpandableListView) contentView).setDivider(divider);
    }

    public void setChildDivider(Drawable childDiver) {
        ((ExpandableListView) contentView).setChildDivider(childDiver);
    }

    public void addHeaderView(View view) {
        ((ExpandableListView) contentView).addHeaderView(view);
    }

    public void addFooterView(TXLoadingLayoutBase view) {
        if (view != null) {
            // The old footer is removed first so the list holds one loading footer; the new one
            // then shows the current state.
            if (footerView != null) {
                ((ExpandableListView) contentView)
                        .removeFooterView(footerView);
            }
            footerView = view;
            ((ExpandableListView) contentView).addFooterView(footerView);
            footerView.setVisibility(View.VISIBLE);
            updateFooterState();
        }
    }

    public void setOnItemClickListener(
            AdapterView.OnItemClickListener itemClickListener) {
        ((ExpandableListView) contentView)
                .setOnItemClickListener(itemClickListener);
    }
    
    public void setOnChildClickListener(OnChildClickListener onChildClickListener){
		(((ExpandableListView) contentView)).setOnChildClickListener(onChildClickListener);    	
    }

    public void setOnScrollListener(OnScrollListener l) {
        // Stored instead of being set on the list, which keeps this object as its listener so
        // load-more keeps working.
        scrollListener = l;
    }

    public void setOnItemSelectedListener(
            AdapterView.OnItemSelectedListener itemSelectedListener) {
        ((ExpandableListView) contentView)
                .setOnItemSelectedListener(itemSelectedListener);
    }

    public void setRefreshListViewListener(ITXRefreshListViewListener listener) {
        refreshListener = listener;
    }

    /**
     * Does nothing without a footer; states other than these three leave the footer as it is.
     */
    protected void updateFooterState() {
        if (footerView != null) {
            switch (refreshState) {
                case RESET:
                    footerView.reset();
                    break;
                case REFRESH_LOAD_FINISH:
                    footerView.loadFinish();
                    break;
                case REFRESHING:
                    footerView.refreshing();
                    break;
                default:
                    break;
            }
        }
    }

    protected ExpandableListView createListView(Context context) {
        ExpandableListView listView = new ExpandableListView(context);
        // Clears indicators, dividers, selector and background so the list shows only what the
        // adapter's views draw. The transparent cache hint keeps a solid fill from appearing
        // behind items while scrolling.
        listView.setChildDivider(null);
        listView.setChildIndicator(null);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setFastScrollEnabled(false);
        listView.setGroupIndicator(null);
        listView.setCacheColorHint(Color.argb(0, 0, 0, 0));
        listView.setSelector(android.R.color.transparent);
        listView.setBackgroundDrawable(null);
        // A footer is only added when scrollMode is not NONE.
        if (scrollMode != ScrollMode.NONE) {
            footerView = new RefreshListLoading(context,
                    ScrollDirection.SCROLL_DIRECTION_VERTICAL,
                    ScrollMode.PULL_FROM_END);
            footerView.setVisibility(View.VISIBLE);
            listView.addFooterView(footerView);
        }

        // Registered in every mode, so atBottom is tracked and load-more can trigger even without
        // a footer.
        listView.setOnScrollListener(this);
        return listView;
    }

    /**
     * Reports whether the list sits at its top edge. No adapter, or an empty one, counts as being
     * at the edge. Otherwise the first visible position must be 0 or 1, and the first child's top
     * must not be above the list's top.
     */
    @Override
    protected boolean canScrollStart() {
        boolean canScroll = false;
        Adapter adapter = ((ExpandableListView) contentView).getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            canScroll = true;
        } else if (((ExpandableListView) contentView)
                .getFirstVisiblePosition() <= 1) {
            View firstVisibleChild = ((ExpandableListView) contentView)
                    .getChildAt(0);
            if (firstVisibleChild != null) {
                canScroll = firstVisibleChild.getTop() >= ((ExpandableListView) contentView)
                        .getTop();
            }
        }
        return canScroll;
    }

    /**
     * Reports whether the list reaches its end. The last visible position may be one short of the
     * last item: with 20 rows the last item is 19, so 18 or 19 passes. The child index is that
     * position minus the first visible one, e.g. 19 - 12 = 7, and that child's bottom must not be
     * below the list's bottom.
     */
    @Override
    protected boolean canScrollEnd() {
        boolean canScroll = false;
        Adapter adapter = ((ExpandableListView) contentView).getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            canScroll = true;
        } else {
            int lastItemPosition = ((ExpandableListView) contentView)
                    .getCount() - 1;
            int lastVisiblePosition = ((ExpandableListView) contentView)
                    .getLastVisiblePosition();
            if (lastVisiblePosition >= lastItemPosition - 1) {
                final int childIndex = lastVisiblePosition
                        - ((ExpandableListView) contentView)
                                .getFirstVisiblePosition();
                final View lastVisibleChild = ((ExpandableListView) contentView)
                        .getChildAt(childIndex);
                if (lastVisibleChild != null) {
                    canScroll = lastVisibleChild.getBottom() <= ((ExpandableListView) contentView)
                            .getBottom();
                }
            }
        }
        return canScroll;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            // The outside listener is told first, before the load-more check.
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        // Triggers once per load, because REFRESHING and REFRESH_LOAD_FINISH both block new
        // requests until onRefreshComplete returns the state to RESET.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && atBottom
                && refreshState == RefreshState.RESET) {
            if (refreshListener != null) {
                refreshListener
                        .onTXRefreshListViewRefresh(ScrollState.ScrollState_FromEnd);
            }
            // The state changes only after the callback returns, so an onRefreshComplete call made
            // inside the callback sees RESET rather than REFRESHING.
            refreshState = RefreshState.REFRESHING;
            updateFooterState();
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
        if (contentView != null) {
            // Skipped until the content view exists.
            atBottom = canScrollEnd();
        }
    }

    public void setGroupIndicator(Drawable group) {
        ((ExpandableListView) contentView).setGroupIndicator(group);
    }

    public void setDividerHeight(int height) {
        ((ExpandableListView) contentView).setDividerHeight(height);
    }

    public void setSelector(int resid) {
        ((ExpandableListView) contentView).setSelector(resid);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        ((ExpandableListView) contentView).setOnGroupClickListener(listener);
    }

    public void
            setOnGroupExpandListener(OnGroupExpandListener onGroupExpandListener) {
        ((ExpandableListView) contentView)
                .setOnGroupExpandListener(onGroupExpandListener);
    }

    public void
            setOnGroupCollapseListener(OnGroupCollapseListener onGroupCollapseListener) {
        ((ExpandableListView) contentView)
                .setOnGroupCollapseListener(onGroupCollapseListener);
    }

    /**
     * Expand a group in the grouped list view
     * 
     * @param groupPos
     *            the group to be expanded
     */
    public void expandGroup(int groupPos) {
        ((ExpandableListView) contentView).expandGroup(groupPos);
    }

    public void collapseGroup(int groupPos) {
        ((ExpandableListView) contentView).collapseGroup(groupPos);
    }

    /**
     * Converts a flat list position (the raw position of an item (child or
     * group) in the list) to a group and child specification.
     * 
     * @param flatListPosition
     *            The flat list position to be converted.
     * @return The group and child specification for the flat list position.
     */
    public long getExpandableListPosition(int flatListPosition) {
        return ((ExpandableListView) contentView)
                .getExpandableListPosition(flatListPosition);
    }

    public int getFirstVisiblePosition() {
        return ((ExpandableListView) contentView).getFirstVisiblePosition();
    }

    /**
     * Whether the specified group is expanded or not
     * 
     * @param groupPos
     *            the group.
     */
    public boolean isGroupExpanded(int groupPos) {
        return ((ExpandableListView) contentView).isGroupExpanded(groupPos);
    }

    /**
     * Maps a point to a position in the grouped list view.
     * 
     * @param x
     *            x in view local coordinates
     * @param y
     *            y in view local coordinates
     * @return The flat list position contained at the given point.
     */
    public int pointToPosition(int x, int y) {
        return ((ExpandableListView) contentView).pointToPosition(x, y);
    }

    public ExpandableListView getExpandableListView() {
        return (ExpandableListView) contentView;
    }

    public View getExpandChildAt(int index) {
        return ((ExpandableListView) contentView).getChildAt(index);
    }

    /**
     * Exposes the load-more state driven by onScrollStateChanged and onRefreshComplete.
     */
    public RefreshState getMoreRefreshState() {
        return refreshState;
    }

    public void setSelection(int position) {
        ((ExpandableListView) contentView).setSelection(position);
    }
    
    public void setSelectedChild(int groupPosition,
			int childPosition,
			boolean shouldExpandGroup){
    	((ExpandableListView) contentView).setSelectedChild(groupPosition, childPosition, shouldExpandGroup);
    }
    
    public void setSelectedGroup(int groupPosition){
    	((ExpandableListView) contentView).setSelectedGroup(groupPosition);
    }

}
