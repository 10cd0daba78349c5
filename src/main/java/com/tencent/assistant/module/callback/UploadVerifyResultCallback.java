package com.tencent.assistant.module.callback;

/**
 * Receives the answer to an uploaded verify result.
 */
public interface UploadVerifyResultCallback extends ActionCallback {
    void onUploadSucceed(int seq, int errorCode, int result);

    void onUploadFailed(int seq, int errorCode);
}
