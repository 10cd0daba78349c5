/*
 * Callback for the end of a self-update check; Stub gives an empty implementation so listeners
 * override only what they need.
 */
package com.tencent.assistant.module.callback;

import com.tencent.assistant.manager.SelfUpdateManager.SelfUpdateInfo;

public interface SelfUpdateCallback extends ActionCallback {
    void onCheckSelfUpdateFinish(int seq, int errorCode, SelfUpdateInfo selfUpdateInfo);

    public class Stub implements SelfUpdateCallback {
        @Override
        public void onCheckSelfUpdateFinish(int seq, int errorCode, SelfUpdateInfo selfUpdateInfo) {
        }
    }
}
