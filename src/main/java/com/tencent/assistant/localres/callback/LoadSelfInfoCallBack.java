package com.tencent.assistant.localres.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;

/**
 * Receives the market's own installed package info, or null when it could not be read.
 */
public interface LoadSelfInfoCallBack extends ActionCallback {
    void onSelfInfoLoaded(LocalApkInfo info);
}
