package com.tencent.assistant.manager;

/**
 * getTypeId must return 1001; entries of that type are cast to this interface.
 */
public interface AppStateUIProxy$StateTextListener extends AppStateUIProxy$UIStateListener {
}
