package com.tencent.assistant.localres.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.List;

/**
 * Receives the APK files LocalApkManager found on storage.
 */
public interface LocalApkCallback extends ActionCallback {
    void onListLoaded(List list);

    void onProgress(List list, int progress, long total);

    void onResult(List list, boolean listChanged, boolean reset, int packageStatus);

    /**
     * Adapter that lets a receiver override only the calls it needs.
     */
    public static class Stub implements LocalApkCallback {
        @Override
        public void onListLoaded(List list) {
        }

        @Override
        public void onProgress(List list, int progress, long total) {
        }

        @Override
        public void onResult(List list, boolean listChanged, boolean reset, int packageStatus) {
        }
    }
}
