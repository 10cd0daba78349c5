package com.tordabex.accelerate.support.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.tencent.assistant.component.invalidater.CommonViewInvalidater;

/**
 * Moves the floating header while scrolling. Through isReady, it also decides when the base class
 * may drain pending invalidations.
 */
public class AutoRestartManagerView$ListViewScrollListener extends CommonViewInvalidater
        implements AbsListView.OnScrollListener {
    /**
     * Volatile so isReady sees the latest scroll state whichever thread asks.
     */
    private volatile boolean invalidateAllowed = false;
    private int lastState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    final AutoRestartManagerView owner;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing to position before initViews.
        if (owner.floatHeader == null || owner.listView == null) {
            return;
        }
        if (firstVisibleItem == 0) {
            owner.floatHeader.setVisibility(View.GONE);
        }
        // Probes 10 px above the header line. It is only used to detect that the list sits at its
        // top.
        int groupPos = owner.listView.pointToPosition(0, owner.getHeaderOffset() - 10);
        int childPosition = view.pointToPosition(0, 0);
        long expPos = 0L;
        if (childPosition != AdapterView.INVALID_POSITION) {
            expPos = owner.listView.getExpandableListPosition(childPosition);
            int childPos = ExpandableListView.getPackedPositionChild(expPos);
            int groupPosition = ExpandableListView.getPackedPositionGroup(expPos);
            // -1 means the top row is a group header, so its height becomes the header offset.
            if (childPos == -1) {
                View item = owner.listView.getExpandChildAt(childPosition - owner.listView.getFirstVisiblePosition());
                if (item == null) {
                    owner.headerOffset = 100;
                } else {
                    owner.headerOffset = item.getHeight();
                }
            }
            // Zero height means the row is not laid out yet, so positioning waits.
            if (owner.headerOffset == 0) {
                return;
            }
            if (owner.groupCount > 0) {
                owner.currentGroup = ExpandableListView.getPackedPositionGroup(expPos);
                owner.floatHeader.setText(AutoRestartManagerView.getAdapter(owner).getGroupTitle(owner.currentGroup));
                if (!owner.listView.isGroupExpanded(groupPosition)) {
                    owner.floatHeader.setVisibility(View.GONE);
                } else {
                    owner.floatHeader.setVisibility(View.VISIBLE);
                }
            }
            if (owner.groupCount == 0) {
                owner.floatHeader.setVisibility(View.GONE);
            }
        }
        // The top row is the first group's header, or no row was found, so the real header is on
        // screen.
        if ((expPos == 0L) && ((groupPos == 0) || (groupPos == -1))) {
            owner.floatHeader.setVisibility(View.GONE);
        } else {
            int newOffset = owner.getHeaderOffset();
            if (newOffset != owner.headerOffset) {
                ViewGroup.MarginLayoutParams headerParam = (ViewGroup.MarginLayoutParams) owner.floatHeader
                        .getLayoutParams();
                // For example, an offset of 60 with the next header at 40 gives a margin of
                // -(60-40)-5 = -25, sliding the header up.
                headerParam.topMargin = (-(owner.headerOffset - newOffset) - 5);
                owner.floatHeader.setLayoutParams(headerParam);
                owner.headerMoved = true;
            } else if (owner.headerMoved) {
                ViewGroup.MarginLayoutParams headerParam = (ViewGroup.MarginLayoutParams) owner.floatHeader
                        .getLayoutParams();
                // When the offsets match this yields -5, restoring the resting position.
                headerParam.topMargin = (-(owner.headerOffset - newOffset) - 5);
                owner.floatHeader.setLayoutParams(headerParam);
                owner.headerMoved = false;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int roScrollState) {
        // Invalidation runs when idle, while touch-scrolling, or during a slow fling. A fast fling
        // holds it back.
        this.invalidateAllowed = ((roScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) || (roScrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) || ((roScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && (owner.isFlingSlow())));
        if (isReady()) drainPendingMessages();
        if (roScrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING) return;
        owner.getFlingVelocity();
    }

    @Override
    protected boolean isReady() {
        return this.invalidateAllowed;
    }

    public AutoRestartManagerView$ListViewScrollListener(AutoRestartManagerView owner) {
        super();
        this.owner = owner;
    }

}
