/*
 * Answers a query about a single download task. The request's base param is kept, and the reply is
 * built from the matching download task when one exists with a response. Otherwise the reply comes
 * from an installed apk of the same package and version, reported as state 4 with its full file
 * size received. Each reply also carries the global downloaded and total sizes from DownloadProxy.
 */
package com.tencent.assistant.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.sdk.param.jce.IPCBaseParam;
import com.tencent.assistant.sdk.param.jce.IPCRequest;
import com.tencent.assistant.sdk.param.jce.QueryDownloadTaskRequest;
import com.tencent.assistant.sdk.param.jce.QueryDownloadTaskResponse;
import com.tencent.assistant.sdk.sdkfiles.SDKUtils;

public class SdkQueryDownloadTaskResolver extends SdkBaseDataResolver {
    private QueryDownloadTaskRequest queryRequest;
    private QueryDownloadTaskResponse queryResponse;

    public SdkQueryDownloadTaskResolver(Context context, IPCRequest ipcRequest) {
        super(context, ipcRequest);
    }

    @Override
    public void handleParsedStruct(JceStruct struct) {
        if (struct instanceof QueryDownloadTaskRequest) {
            this.queryRequest = (QueryDownloadTaskRequest) struct;
            if (this.queryRequest != null) {
                // Kept in the shared field for matchesTask to use.
                this.baseParam = this.queryRequest.baseParam;
            }
        }
    }

    // Falls back to an installed apk when no download task is known
    @Override
    protected JceStruct buildResponseStruct() {
        if (this.queryRequest == null || this.queryRequest.getBaseParam() == null) {
            return null;
        }
        DownloadInfo downloadInfo = SDKProxy.findDownloadInfo(this.queryRequest.getBaseParam());
        if (downloadInfo == null || downloadInfo.response == null) {
            // versionCode is a string here and must parse as an int; an empty or non-numeric value
            // throws NumberFormatException.
            LocalApkInfo localApkInfo = ApkResourceManager.getInstance().getLocalApkInfo(this.queryRequest.baseParam.packageName, Integer.valueOf(this.queryRequest.baseParam.versionCode).intValue(), 0);
            if (localApkInfo == null) {
                return null;
            }
            this.queryResponse = new QueryDownloadTaskResponse();
            // Received and total are both the file size, so a 5,000,000-byte apk reports 5,000,000
            // of 5,000,000.
            this.queryResponse.receivedLength = localApkInfo.fileSize;
            this.queryResponse.totalLength = localApkInfo.fileSize;
            this.queryResponse.localPath = localApkInfo.filePath;
            this.queryResponse.state = 4;
            this.queryResponse.downloadedSize = DownloadProxy.getInstance().getDownloadedSize();
            this.queryResponse.totalSize = DownloadProxy.getInstance().getTotalSize();
            return this.queryResponse;
        }
        this.queryResponse = new QueryDownloadTaskResponse();
        this.queryResponse.receivedLength = downloadInfo.response.downloadedSize;
        this.queryResponse.totalLength = downloadInfo.response.totalSize;
        this.queryResponse.localPath = downloadInfo.getLocalPath();
        this.queryResponse.state = SDKUtils.getDownloadStatus(downloadInfo);
        this.queryResponse.downloadedSize = DownloadProxy.getInstance().getDownloadedSize();
        this.queryResponse.totalSize = DownloadProxy.getInstance().getTotalSize();
        return this.queryResponse;
    }

    @Override
    protected IPCBaseParam getBaseParam() {
        if (this.queryRequest == null) {
            // queryRequest is null when the body was not a QueryDownloadTaskRequest.
            return null;
        }
        return this.queryRequest.getBaseParam();
    }

    @Override
    protected boolean matchesTask(DownloadInfo downloadInfo) {
        // Matches on package name and version. The version is compared as a string, so "120"
        // matches versionCode 120 but "0120" does not.
        return this.baseParam != null && !TextUtils.isEmpty(this.baseParam.versionCode) && this.baseParam.versionCode.equals(String.valueOf(downloadInfo.versionCode)) && !TextUtils.isEmpty(this.baseParam.packageName) && this.baseParam.packageName.equals(downloadInfo.packageName);
    }
}
