package com.tencent.assistant.component;

/**
 * Callback set on a group card and fetched through getActionCallback.
 */
public interface AppUpdateGroupCard$IGroupAction {
    void onAction();
}
