/*
 * Uses list scrolling as the readiness signal for queued invalidations. Messages wait while the
 * list flings and are drained once it goes idle or back to touch scrolling.
 */
package com.tencent.assistant.component.invalidater;

import android.os.Handler;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public class ListViewScrollListener extends CommonViewInvalidater implements
        OnScrollListener {

    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private Handler scrollHandler = null;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (isReady())
            drainPendingMessages();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean isReady() {
        // Of the three scroll states, only SCROLL_STATE_FLING counts as not ready.
        return scrollState == OnScrollListener.SCROLL_STATE_IDLE
                || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
    }

}
