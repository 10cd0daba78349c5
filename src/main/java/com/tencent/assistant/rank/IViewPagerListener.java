/*
 * Callback for a page view that needs to know when its page is selected.
 */
package com.tencent.assistant.rank;

public interface IViewPagerListener {
    void onSelected();
}
