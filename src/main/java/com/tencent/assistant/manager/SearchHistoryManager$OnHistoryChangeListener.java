package com.tencent.assistant.manager;

import java.util.List;

/**
 * Receives the current history list; notifications are posted to the main handler.
 */
public abstract interface SearchHistoryManager$OnHistoryChangeListener {

    public abstract void onHistoryChanged(List historyList);
}
