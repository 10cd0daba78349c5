package com.tencent.assistant.manager;

import java.util.Map;

/**
 * onFirstPageLoaded runs on putHomeData's thread while the manager's lock is held.
 */
public interface HomePageManager$HomePageManagerDataCallback {
    void onFirstPageLoaded();

    void onDataUpdated(int lastIndex, int currentOffset, Map newdata);
}
