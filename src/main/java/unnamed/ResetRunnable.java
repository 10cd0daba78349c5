/*
 * When run, resets the list's header layout. If the list has no header layout at that moment,
 * nothing happens.
 */
package unnamed;

import com.tencent.assistant.component.txscrollview.TXRefreshGetMoreListView;

/**
 * 重置Runnable
 */
public class ResetRunnable implements Runnable {

    private final TXRefreshGetMoreListView listView;

    public ResetRunnable(TXRefreshGetMoreListView listView) {
        this.listView = listView;
    }

    public void run() {
        if (this.listView.headerLayout != null) {
            this.listView.headerLayout.reset();
        }
    }
}
