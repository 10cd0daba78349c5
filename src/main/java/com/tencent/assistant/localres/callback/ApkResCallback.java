package com.tencent.assistant.localres.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import java.util.List;

/**
 * Receives the installed apps ApkResourceManager holds: the whole list, one app added (1), removed (2) or refreshed (3), size changes and errors.
 */
public interface ApkResCallback extends ActionCallback {
    void onListLoaded(List<LocalApkInfo> list);

    void onListChanged(List<LocalApkInfo> list);

    void onItemLoaded(LocalApkInfo info, int type, boolean flag);

    void onSizeUpdated(String packageName, long size);

    void onError(int type, String msg);

    /**
     * Adapter that lets a receiver override only the calls it needs.
     */
    public static class Stub implements ApkResCallback {
        @Override
        public void onListLoaded(List<LocalApkInfo> list) {
        }

        @Override
        public void onListChanged(List<LocalApkInfo> list) {
        }

        @Override
        public void onItemLoaded(LocalApkInfo info, int type, boolean flag) {
        }

        @Override
        public void onSizeUpdated(String packageName, long size) {
        }

        @Override
        public void onError(int type, String msg) {
        }
    }
}
