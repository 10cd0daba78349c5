package com.tencent.assistant.manager;

/**
 * getTypeId must return 1000; entries of that type are cast to this interface.
 */
public interface AppStateUIProxy$AppIconListener extends AppStateUIProxy$UIStateListener {
}
