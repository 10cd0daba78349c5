/*
 * Holds recent search history in memory, loaded once from SearchHistoryTable and sorted newest
 * first. The constructor runs init, which loads the table, fills the synchronized list and posts a
 * SearchHistoryNotifier with that list to the main thread. The listener queue is reachable from
 * outside only through getListeners.
 */
package com.tencent.assistant.manager;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.table.SearchHistoryTable;
import com.tencent.assistant.utils.HandlerUtils;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.SearchHistoryNotifier;
import com.tencent.assistant.db.model.SearchHistoryModel;
import java.util.Comparator;

public class SearchHistoryManager {

    private List historyList;
    private SearchHistoryTable historyTable;
    /**
     * initStarted keeps a second init call from loading again; initialized is false while
     * loadHistory runs and true after it.
     */
    private volatile boolean initStarted = false;
    private volatile boolean initialized = false;
    private ReferenceQueue refQueue;
    private ConcurrentLinkedQueue listeners;

    /**
     * Static accessor exposing the private listener queue.
     */
    public static ConcurrentLinkedQueue getListeners(SearchHistoryManager manager) {
        return manager.listeners;
    }

    private SearchHistoryManager() {
        this.historyList = Collections.synchronizedList(new ArrayList());
        this.refQueue = new ReferenceQueue();
        this.listeners = new ConcurrentLinkedQueue();
        init();
    }

    public void init() {
        if (!this.initStarted) {
            this.initStarted = true;
            this.historyTable = new SearchHistoryTable(AstApp.getInstance());
            this.initialized = false;
            loadHistory();
            this.initialized = true;
        }
    }

    private void loadHistory() {
        // Passes 8 to getRecentSearches. Sorting is skipped for fewer than two entries, which are
        // already in order.
        ArrayList tempList = this.historyTable.getRecentSearches(8);
        // Cleared before refilling, so a load replaces the list instead of appending to it.
        this.historyList.clear();
        if (tempList != null && tempList.size() > 1) {
            Collections.sort(tempList, new SearchHistoryManager.SearchHistoryModelComparator(this));
        }
        this.historyList.addAll(tempList);
        notifyHistoryChanged(this.historyList);
    }

    /**
     * Posts to the main handler, so the notifier runs on the UI thread and this call returns at
     * once.
     */
    public void notifyHistoryChanged(List dataList) {
        HandlerUtils.getMainHandler().post(new SearchHistoryNotifier(this, dataList));
    }

    public abstract interface OnHistoryChangeListener {

        public abstract void onHistoryChanged(List historyList);
    }

    public static class SearchHistoryModelComparator implements Comparator {

        final SearchHistoryManager manager;

        public SearchHistoryModelComparator(SearchHistoryManager manager) {
            this.manager = manager;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareModels((SearchHistoryModel) o1, (SearchHistoryModel) o2);
        }

        /**
         * Newer updateTime sorts first. Example: model1 at 100 and model2 at 200 gives a positive
         * value, which places model1 after model2.
         */
        public int compareModels(SearchHistoryModel model1, SearchHistoryModel model2) {
            return model2.updateTime > model1.updateTime ? 1 : (model2.updateTime < model1.updateTime ? -1 : 0);
        }
    }
}
