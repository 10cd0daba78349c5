package com.tencent.assistant.component;

/**
 * Called by the unlogin card when its button is clicked while the error state is set.
 */
public interface QQUnloginCardLayout$RefreshListener {
    void onFreshData();
}
