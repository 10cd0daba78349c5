package com.tencent.assistant.manager;

/**
 * getTypeId must return 1002; entries of that type are cast to this interface.
 */
public interface AppStateUIProxy$ProgressBarListener extends AppStateUIProxy$UIStateListener {
}
