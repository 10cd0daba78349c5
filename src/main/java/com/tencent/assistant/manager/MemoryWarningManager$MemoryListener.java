package com.tencent.assistant.manager;

/**
 * Called by MemoryWarningManager.notifyListeners for each listener that is still reachable.
 */
public interface MemoryWarningManager$MemoryListener {
    void onMemoryWarning();
}
