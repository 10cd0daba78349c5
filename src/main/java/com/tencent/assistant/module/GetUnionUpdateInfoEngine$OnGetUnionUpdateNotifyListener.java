package com.tencent.assistant.module;

/**
 * Receives the content of one type 1 notice.
 */
public interface GetUnionUpdateInfoEngine$OnGetUnionUpdateNotifyListener {
        public void onNotify(String message);
    }
