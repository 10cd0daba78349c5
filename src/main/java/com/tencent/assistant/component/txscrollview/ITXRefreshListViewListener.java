package com.tencent.assistant.component.txscrollview;

/**
 * Told when a refresh view wants data: ScrollState_FromStart for a pull-to-refresh at the top,
 * ScrollState_FromEnd for loading more at the bottom.
 */
public interface ITXRefreshListViewListener {

    void onTXRefreshListViewRefresh(TXScrollViewBase.ScrollState scrollState);
}
