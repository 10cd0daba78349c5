/*
 * Wraps a call to the list's onRefreshComplete, with the flag fixed at construction, so the call
 * can be posted and run later as a Runnable.
 */
package unnamed;

import com.tencent.assistant.component.txscrollview.TXRefreshGetMoreListView;

/**
 * 刷新完成任务
 */
public class RefreshCompleteTask implements Runnable {

    private final TXRefreshGetMoreListView listView;
    private final boolean complete;

    public RefreshCompleteTask(TXRefreshGetMoreListView listView, boolean complete) {
        this.listView = listView;
        this.complete = complete;
    }

    public void run() {
        this.listView.onRefreshComplete(complete);
    }
}
