/*
 * Ties queued invalidations to a ViewPager's scroll state. Messages wait while pages are dragged
 * or settling, and are drained when the pager becomes idle.
 */
package com.tencent.assistant.component.invalidater;

import android.support.v4.view.ViewPager;

public class ViewPageScrollListener extends CommonViewInvalidater implements
        ViewPager.OnPageChangeListener {

    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (isReady())
            drainPendingMessages();
    }

    @Override
    public boolean isReady() {
        // Stricter than the list variant: dragging also blocks delivery.
        return scrollState == ViewPager.SCROLL_STATE_IDLE;
    }

}
