package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import com.tencent.qqappmarket.hd.data.SelfUpdateInfo;

/**
 * Receives the market's own newest version from SelfUpdateEngine.
 */
public interface SelfUpdateCallback extends ActionCallback {
    void onSelfUpdateInfo(int errorCode, SelfUpdateInfo info);

    /**
     * Adapter that lets a receiver override only the calls it needs.
     */
    public static class Stub implements SelfUpdateCallback {
        @Override
        public void onSelfUpdateInfo(int errorCode, SelfUpdateInfo info) {
        }
    }
}
