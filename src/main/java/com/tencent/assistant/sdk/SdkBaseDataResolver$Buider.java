package com.tencent.assistant.sdk;

import android.content.Context;

import com.tencent.assistant.sdk.param.IPCPackageTools;
import com.tencent.assistant.sdk.param.jce.IPCHead;
import com.tencent.assistant.sdk.param.jce.IPCRequest;

public class SdkBaseDataResolver$Buider {
    public static SdkBaseDataResolver create(Context context, byte[] bytes) {
        SdkBaseDataResolver sdkBaseDataResolver;
        SdkBaseDataResolver sdkBaseDataResolver2 = null;
        IPCRequest request = IPCPackageTools.decodeRequest(bytes);
        if (request != null) {
            IPCHead head = request.getHead();
            if (head != null) {
                switch (head.cmdId) {
                    case 1:
                        sdkBaseDataResolver = new SDKOperateDownloadTaskResolver(context, request);
                        break;
                    case 4:
                        sdkBaseDataResolver = new SdkQueryDownloadTaskResolver(context, request);
                        break;
                    case 5:
                        sdkBaseDataResolver = new URLActionResolver(context, request);
                        break;
                    case 9:
                        sdkBaseDataResolver = SdkBatchDataResolver$Builder.create(context, request);
                        break;
                    default:
                        sdkBaseDataResolver = null;
                        break;
                }
                sdkBaseDataResolver2 = sdkBaseDataResolver;
            }
        }
        return sdkBaseDataResolver2;
    }
}
