package com.tencent.assistant.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.link.IntentUtils;
import com.tencent.assistant.sdk.param.jce.IPCBaseParam;
import com.tencent.assistant.sdk.param.jce.IPCRequest;
import com.tencent.assistant.sdk.param.jce.OperateDownloadTaskRequest;
import com.tencent.assistant.sdk.sdkfiles.SDKUtils;

public class SDKOperateDownloadTaskResolver extends SdkBaseDataResolver {
    /**
     * Set only when handleParsedStruct receives an OperateDownloadTaskRequest; getBaseParam
     * returns null until then.
     */
    private OperateDownloadTaskRequest downloadRequest;

    public SDKOperateDownloadTaskResolver(Context context, IPCRequest request) {
        super(context, request);
    }

    /**
     * Other struct types are ignored, leaving the resolver without base parameters.
     */
    @Override
    protected void handleParsedStruct(JceStruct struct) {
        if (struct instanceof OperateDownloadTaskRequest) {
            this.downloadRequest = (OperateDownloadTaskRequest) struct;
            if (this.downloadRequest != null) {
                this.baseParam = this.downloadRequest.baseParam;
                if (this.baseParam != null) {
                    this.account = this.baseParam.uin;
                    this.accountType = this.baseParam.uinType;
                    this.extraInfo = this.baseParam.via;
                }
                loginWithQqNumber();
                // Types 4 and 5 resume the matching task found by SDKProxy before the link opens;
                // when SDKProxy finds no matching task nothing is resumed.
                if (this.downloadRequest.requestType == 4 || this.downloadRequest.requestType == 5) {
                    DownloadInfo downloadInfo = SDKProxy.findDownloadInfo(this.downloadRequest.getBaseParam());
                    if (downloadInfo != null) {
                        AppDownloadMiddleResolver.resumeTask(downloadInfo.appName);
                    }
                }
                // No link is opened without base parameters, since buildQueryParams reads them
                // directly.
                if (this.baseParam != null) {
                    IntentUtils.openLink(this.context, buildActionUrl(this.downloadRequest));
                }
            }
        }
    }

    private String buildActionUrl(OperateDownloadTaskRequest operateDownloadTaskRequest) {
        return actionHost(operateDownloadTaskRequest.requestType) + buildQueryParams(operateDownloadTaskRequest);
    }

    private String actionHost(int requestType) {
        String host;
        switch (requestType) {
            case 1:
                host = "appdetails";
                break;
            case 2:
                host = "download";
                break;
            case 3:
                host = "appdetails";
                break;
            case 4:
                host = "appdetails";
                break;
            case 5:
                host = "download";
                break;
            default:
                host = "appdetails";
                break;
        }
        return "ptmast://" + host + "?";
    }

    /**
     * Builds a fixed sequence of eleven key=value pairs joined by "&", for example starting
     * "hostpname=...&hostversioncode=...", then appends actionflag and verifytype only when those
     * fields are non-empty.
     */
    private String buildQueryParams(OperateDownloadTaskRequest operateDownloadTaskRequest) {
        String uin = SDKUtils.stripParams(operateDownloadTaskRequest.baseParam.uin);
        String query = (((((((((("hostpname=" + encodeParam(this.head.hostPackageName)) + "&hostversioncode=" + encodeParam(this.head.hostVersionCode)) + "&sngappid=" + encodeParam(operateDownloadTaskRequest.baseParam.sngAppId)) + "&appid=" + encodeParam(operateDownloadTaskRequest.baseParam.taskAppId)) + "&pname=" + encodeParam(operateDownloadTaskRequest.baseParam.taskPackageName)) + "&versioncode=" + encodeParam(operateDownloadTaskRequest.baseParam.taskVersion)) + "&oplist=" + encodeParam(operateDownloadTaskRequest.opList)) + "&via=" + encodeParam(operateDownloadTaskRequest.baseParam.via)) + "&uin=" + encodeParam(uin)) + "&uintype=" + encodeParam(operateDownloadTaskRequest.baseParam.uinType)) + "&channelid=" + encodeParam(operateDownloadTaskRequest.baseParam.channelId);
        if (!TextUtils.isEmpty(operateDownloadTaskRequest.actionFlag)) {
            query = query + "&actionflag=" + encodeParam(operateDownloadTaskRequest.actionFlag);
        }
        return !TextUtils.isEmpty(operateDownloadTaskRequest.verifyType) ? query + "&verifytype=" + encodeParam(operateDownloadTaskRequest.verifyType) : query;
    }

    /**
     * String.valueOf turns a null into the text "null" before encoding, and Uri.encode escapes
     * characters such as "&" and "=" so a value cannot break the query.
     */
    private static String encodeParam(Object value) {
        return Uri.encode(String.valueOf(value));
    }

    @Override
    public IPCBaseParam getBaseParam() {
        return this.downloadRequest == null ? null : this.downloadRequest.getBaseParam();
    }

    @Override
    protected JceStruct buildResponseStruct() {
        return null;
    }

    /**
     * Matches when the requested package equals the task's package and taskVersion equals the
     * decimal form of versionCode, for example "120" against 120; missing or empty parameters
     * never match.
     */
    @Override
    protected boolean matchesTask(DownloadInfo downloadInfo) {
        if (this.baseParam == null || TextUtils.isEmpty(this.baseParam.taskVersion) || !this.baseParam.taskVersion.equals(String.valueOf(downloadInfo.versionCode)) || TextUtils.isEmpty(this.baseParam.taskPackageName) || !this.baseParam.taskPackageName.equals(downloadInfo.packageName)) {
            return false;
        }
        return true;
    }
}
