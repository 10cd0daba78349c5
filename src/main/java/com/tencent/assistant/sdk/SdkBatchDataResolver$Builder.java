package com.tencent.assistant.sdk;

import android.content.Context;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.sdk.param.IPCPackageTools;
import com.tencent.assistant.sdk.param.jce.BatchDownloadActionRequest;
import com.tencent.assistant.sdk.param.jce.IPCRequest;

public class SdkBatchDataResolver$Builder {
    public static SdkBatchDataResolver create(Context context, IPCRequest ipcRequest) {
        if (ipcRequest == null) {
            return null;
        }
        JceStruct requestBody = IPCPackageTools.parseRequestBody(ipcRequest);
        if (requestBody instanceof BatchDownloadActionRequest) {
            switch (((BatchDownloadActionRequest) requestBody).actionType) {
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    return new SDKBatchOperateResolver(context, ipcRequest);
                case 3:
                    return new SDKBatchQueryResolver(context, ipcRequest);
            }
        }
        return null;
    }
}
