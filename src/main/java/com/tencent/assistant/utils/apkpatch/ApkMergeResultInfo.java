/*
 * Holds a merge's result code, default 0, and message; setResult sets both and returns this for
 * chaining.
 */
package com.tencent.assistant.utils.apkpatch;

public class ApkMergeResultInfo {
    public int resultCode = 0;
    public String resultMessage = "";

    public ApkMergeResultInfo setResult(int code, String msg) {
        this.resultCode = code;
        this.resultMessage = msg;
        return this;
    }
}
