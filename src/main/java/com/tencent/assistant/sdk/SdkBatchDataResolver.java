/*
 * Handles batch download actions. It parses a BatchDownloadActionRequest and copies its command
 * type, batch list, uin, uin type and via into the shared base fields. Its Builder picks the
 * operate or query subclass from the command type. This class builds no response struct of its
 * own, and its base param is the inherited field, which nothing in this class sets.
 */
package com.tencent.assistant.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.sdk.param.jce.BatchDownloadActionRequest;
import com.tencent.assistant.sdk.param.jce.BatchDownloadActionResponse;
import com.tencent.assistant.sdk.param.jce.IPCBaseParam;
import com.tencent.assistant.sdk.param.jce.IPCDownloadParam;
import com.tencent.assistant.sdk.param.jce.IPCRequest;
import com.tencent.assistant.sdk.param.IPCPackageTools;

public class SdkBatchDataResolver extends SdkBaseDataResolver {
    protected int actionType;
    protected BatchDownloadActionRequest batchRequest;
    protected BatchDownloadActionResponse batchResponse;

    public SdkBatchDataResolver(Context context, IPCRequest ipcRequest) {
        super(context, ipcRequest);
        // Set after super returns, so handleParsedStruct has already run by this point.
        this.resolverType = 1;
    }

    @Override
    protected void handleParsedStruct(JceStruct jceStruct) {
        // -1 stays when the body is not a batch request, and then matchesTask matches nothing.
        this.actionType = -1;
        if (jceStruct instanceof BatchDownloadActionRequest) {
            this.batchRequest = (BatchDownloadActionRequest) jceStruct;
            if (this.batchRequest != null) {
                this.actionType = this.batchRequest.ipcCommandType;
                this.downloadParams = this.batchRequest.batchData;
                this.account = this.batchRequest.uin;
                this.accountType = this.batchRequest.uinType;
                this.extraInfo = this.batchRequest.via;
            }
        }
    }

    @Override
    protected JceStruct buildResponseStruct() {
        // With null here, buildResponseBytes returns null unless a subclass overrides this.
        return null;
    }

    @Override
    protected IPCBaseParam getBaseParam() {
        return this.baseParam;
    }

    @Override
    protected boolean matchesTask(DownloadInfo downloadInfo) {
        // Types 1 to 3 match every task. Type 4 matches only packages listed in batchData, by name
        // alone: an entry for package "a" matches any version of "a". Every other type matches
        // nothing.
        if (this.actionType == 1 || this.actionType == 2 || this.actionType == 3) {
            return true;
        }
        if (this.actionType == 4) {
            int size = this.downloadParams == null ? 0 : this.downloadParams.size();
            for (int i = 0; i < size; i++) {
                IPCDownloadParam downloadParam = (IPCDownloadParam) this.downloadParams.get(i);
                if (downloadParam != null) {
                    IPCBaseParam param = downloadParam.baseParam;
                    if (param != null && !TextUtils.isEmpty(param.packageName) && param.packageName.equals(downloadInfo.packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static class Builder {
        public static SdkBatchDataResolver create(Context context, IPCRequest ipcRequest) {
            if (ipcRequest == null) {
                return null;
            }
            // The body is decoded here to choose a class, and decoded again by that class's
            // constructor.
            JceStruct requestBody = IPCPackageTools.parseRequestBody(ipcRequest);
            if (requestBody instanceof BatchDownloadActionRequest) {
                // 3 gives the query resolver; 1, 2 and 4 to 8 give the operate resolver. Other
                // values, or a body that is not a batch request, give null.
                switch (((BatchDownloadActionRequest) requestBody).ipcCommandType) {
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
}
