package com.tencent.assistant.manager;

import com.tencent.assistant.AppConst$AppState;

/**
 * getTypeId selects the listener's group; a value of -1 makes addListener ignore the listener.
 */
public interface AppStateUIProxy$UIStateListener {
    int getTypeId();

    void onAppStateChange(String str, AppConst$AppState appState);
}
