/*
 * Delivers a snapshot of search history to each listener still alive in a SearchHistoryManager,
 * skipping listeners whose weak references have been cleared.
 */
package unnamed;

import com.tencent.assistant.manager.SearchHistoryManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class SearchHistoryNotifier implements Runnable {
    private List historyItems;
    final SearchHistoryManager searchManager;

    public SearchHistoryNotifier(SearchHistoryManager outer, List list) {
        this.searchManager = outer;
        // The list is copied at construction, so later changes to the caller's list don't reach
        // listeners; a null list makes addAll throw NullPointerException.
        this.historyItems = new ArrayList();
        this.historyItems.clear();
        this.historyItems.addAll(list);
    }

    @Override
    public void run() {
        // Iteration over a ConcurrentLinkedQueue is weakly consistent, so listeners added or
        // removed meanwhile cause no ConcurrentModificationException. Every listener receives the
        // same list instance.
        for (WeakReference reference : (ConcurrentLinkedQueue<WeakReference>) SearchHistoryManager.getListeners(searchManager)) {
            SearchHistoryManager.OnHistoryChangeListener listener = (SearchHistoryManager.OnHistoryChangeListener) reference.get();
            if (listener != null) {
                listener.onHistoryChanged(this.historyItems);
            }
        }
    }
}
