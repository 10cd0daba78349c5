package com.tencent.assistant.manager;

/**
 * Called once per delivered event, with no package name or state.
 */
public interface AppStateUIProxy$UIStateChangedAnyListener {
    void onUIStateChanged();
}
