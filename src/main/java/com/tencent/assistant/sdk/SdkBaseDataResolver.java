/*
 * Turns an SDK client's IPC request into a resolver chosen by the command id in its header, and
 * turns that resolver's reply back into encoded response bytes. The constructor stores the
 * context, decodes the request body and passes the struct to the subclass's handleParsedStruct. A
 * reply is made in one of two ways. buildResponseBytes encodes whatever buildResponseStruct
 * returns. For a per-package reply, updateDownloadBundle caches a download snapshot in bundleMap,
 * and buildResponseBytesFor then picks a progress or state reply from that snapshot and rewrites
 * head.cmdId to match.
 */
package com.tencent.assistant.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.sdk.param.IPCPackageTools;
import com.tencent.assistant.sdk.param.jce.GetDownloadProgressResponse;
import com.tencent.assistant.sdk.param.jce.GetDownloadStateResponse;
import com.tencent.assistant.sdk.param.jce.IPCBaseParam;
import com.tencent.assistant.sdk.param.jce.IPCDownloadParam;
import com.tencent.assistant.sdk.param.jce.IPCHead;
import com.tencent.assistant.sdk.param.jce.IPCRequest;
import com.tencent.assistant.sdk.param.jce.IPCResponse;
import com.tencent.assistant.sdk.sdkfiles.SDKUtils;

import java.util.HashMap;
import java.util.List;

public abstract class SdkBaseDataResolver {
    // 上下文环境
    protected Context context;

    /**
     * Header of the incoming request, reused as the header of every response. It stays null when
     * the request was null.
     */
    protected IPCHead head;
    /**
     * 0 by default; the batch subclass sets it to 1 after this constructor returns.
     */
    protected int resolverType;
    /**
     * Raw map from package name to the Bundle holding that package's latest download snapshot.
     */
    protected HashMap bundleMap;
    
    protected IPCBaseParam baseParam;
    /**
     * List of IPCDownloadParam from a batch request; searched by package name when the subclass
     * gives no base param.
     */
    protected List downloadParams;
    protected String account;
    protected String accountType;
    protected String extraInfo;

    public SdkBaseDataResolver(Context context, IPCRequest ipcRequest) {
        this.bundleMap = new HashMap();
        this.context = context;
        this.resolverType = 0;
        // parseRequest runs inside the super constructor, so a subclass's handleParsedStruct runs
        // before that subclass's own constructor body.
        parseRequest(ipcRequest);
    }

    private void parseRequest(IPCRequest ipcRequest) {
        if (ipcRequest != null) {
            JceStruct request = IPCPackageTools.parseRequestBody(ipcRequest);
            this.head = ipcRequest.getHead();
            handleParsedStruct(request);
        }
    }

    protected abstract JceStruct buildResponseStruct();

    protected abstract IPCBaseParam getBaseParam();

    /**
     * Returns null when the subclass builds no struct or when wrapping the struct into a response
     * fails.
     */
    public byte[] buildResponseBytes() {
        byte[] bytes = null;
        JceStruct responseStruct = buildResponseStruct();
        if (responseStruct != null) {
            IPCResponse response = IPCPackageTools.buildResponse(this.head, responseStruct);
            if (response != null) {
                bytes = IPCPackageTools.encodeResponse(response);
            }
        }
        return bytes;
    }

    public byte[] buildResponseBytesFor(String packageName) {
        byte[] bytes = null;
        // This must run before createResponseStruct. Both use the same test on the cached bundle,
        // so the header command id always agrees with the kind of struct sent.
        updateBundleState(packageName);
        // Null when no bundle is cached for the package, and the method then returns null bytes.
        JceStruct responseStruct = createResponseStruct(packageName);
        if (responseStruct != null) {
            IPCResponse response = IPCPackageTools.buildResponse(this.head, responseStruct);
            if (response != null) {
                bytes = IPCPackageTools.encodeResponse(response);
            }
        }
        return bytes;
    }

    protected abstract void handleParsedStruct(JceStruct struct);

    protected abstract boolean matchesTask(DownloadInfo downloadInfo);

    // The account string carries the uin and the login buffer joined by "&"
    protected void loginWithQqNumber() {
        if (!TextUtils.isEmpty(this.accountType) && this.accountType.equals("qqNumber")) {
            String accountValue = this.account;
            if (!TextUtils.isEmpty(accountValue) && accountValue.indexOf("&") != -1) {
                String uin = SDKUtils.stripParams(accountValue);
                String loginBuffer = SDKUtils.getParamValue(accountValue);
                Bundle bundle = new Bundle();
                // Marks the login as coming from the SDK and passes the uin and buffer for a quick
                // login with identity MOBILEQ.
                bundle.putInt(AppConst.FROM_KEY, AppConst.FROM_SDK);
                bundle.putString(AppConst.QUICK_LOGIN_UIN_KEY, uin);
                bundle.putString(AppConst.QUICK_LOGIN_BUFF_STR_KEY, loginBuffer);
                LoginProxy.getInstance().login(AppConst.IdentityType.MOBILEQ, bundle);
            }
        }
    }

    protected String getHeadKey() {
        return this.head != null ? this.head.getKey() : null;
    }

    protected String getHeadToken() {
        return this.head != null ? this.head.getToken() : null;
    }

    /**
     * downloadInfo must be non-null. When the task is DOWNLOADING and sendProgress is true, its
     * response must also be non-null, since both are read without checks.
     */
    public void updateDownloadBundle(String packageName, DownloadInfo downloadInfo, boolean sendProgress) {
        Bundle bundle;
        if (this.bundleMap == null) {
            this.bundleMap = new HashMap();
        }
        Bundle cachedBundle = (Bundle) this.bundleMap.get(packageName);
        if (cachedBundle == null) {
            bundle = new Bundle();
        } else {
            bundle = cachedBundle;
        }
        // The cached Bundle is reused but cleared first, so keys from an earlier snapshot do not
        // linger. For example, an old download_errorcode is not kept next to new progress lengths.
        bundle.clear();
        bundle.putBoolean("send_progress", sendProgress);
        bundle.putInt("download_state", SDKUtils.getDownloadStatus(downloadInfo));
        // Byte counts are stored only while downloading with progress wanted. Every other case
        // stores the error code instead.
        if (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING && sendProgress) {
            bundle.putLong("download_received_len", downloadInfo.response.downloadedSize);
            bundle.putLong("download_total_len", downloadInfo.response.totalSize);
        } else {
            bundle.putInt("download_errorcode", downloadInfo.errorCode);
        }
        this.bundleMap.put(packageName, bundle);
    }

    protected JceStruct createResponseStruct(String packageName) {
        if (this.bundleMap != null) {
            Bundle bundle = (Bundle) this.bundleMap.get(packageName);
            if (bundle != null) {
                // download_state holds the SDK status from SDKUtils.getDownloadStatus. Status 1
                // with send_progress gives a progress reply; anything else, such as status 1 with
                // send_progress false, gives a state reply.
                return (bundle.getInt("download_state") == 1 && bundle.getBoolean("send_progress")) ? createProgressResponse(packageName) : createStateResponse(packageName);
            }
        }
        return null;
    }

    protected void updateBundleState(String packageName) {
        if (this.bundleMap != null) {
            Bundle bundle = (Bundle) this.bundleMap.get(packageName);
            if (bundle != null) {
                if (bundle.getInt("download_state") == 1 && bundle.getBoolean("send_progress")) {
                    // 3 marks a progress reply and 2 a state reply, using the same test as
                    // createResponseStruct.
                    this.head.cmdId = 3;
                } else {
                    this.head.cmdId = 2;
                }
            }
        }
    }

    private synchronized JceStruct createProgressResponse(String packageName) {
        GetDownloadProgressResponse ipcDownloadParam;
        ipcDownloadParam = new GetDownloadProgressResponse();
        IPCBaseParam baseParam = getBaseParam();
        // With no base param from the subclass, the fallback is a new param carrying only the
        // package name. It is replaced by the first downloadParams entry whose base param has the
        // same package name.
        if (baseParam == null) {
            IPCBaseParam newParam = new IPCBaseParam();
            newParam.packageName = packageName;
            baseParam = newParam;
            if (!TextUtils.isEmpty(packageName) && this.downloadParams != null) {
                int i = 0;
                while (true) {
                    if (i >= this.downloadParams.size()) {
                        break;
                    }
                    IPCDownloadParam downloadParam = (IPCDownloadParam) this.downloadParams.get(i);
                    if (downloadParam != null && downloadParam.baseParam != null && packageName.equals(downloadParam.baseParam.packageName)) {
                        baseParam = downloadParam.baseParam;
                        break;
                    }
                    i++;
                }
            }
        }
        ipcDownloadParam.setRequestParam(baseParam);
        if (this.bundleMap != null) {
            Bundle bundle = (Bundle) this.bundleMap.get(packageName);
            if (bundle != null) {
                // Keys that are missing read as 0, which is Bundle's default for getLong.
                ipcDownloadParam.setReceivedLength(bundle.getLong("download_received_len"));
                ipcDownloadParam.setTotalLength(bundle.getLong("download_total_len"));
            }
        }
        ipcDownloadParam.setSizeInfo(DownloadProxy.getInstance().getDownloadedSize());
        ipcDownloadParam.setSizeInfo(DownloadProxy.getInstance().getTotalSize());
        return ipcDownloadParam;
    }

    private synchronized JceStruct createStateResponse(String packageName) {
        GetDownloadStateResponse ipcDownloadParam;
        ipcDownloadParam = new GetDownloadStateResponse();
        IPCBaseParam baseParam = getBaseParam();
        // Base param is resolved the same way as in createProgressResponse.
        if (baseParam == null) {
            IPCBaseParam newParam = new IPCBaseParam();
            newParam.packageName = packageName;
            baseParam = newParam;
            if (!TextUtils.isEmpty(packageName) && this.downloadParams != null) {
                int i = 0;
                while (true) {
                    if (i >= this.downloadParams.size()) {
                        break;
                    }
                    IPCDownloadParam downloadParam = (IPCDownloadParam) this.downloadParams.get(i);
                    if (downloadParam != null && downloadParam.baseParam != null && packageName.equals(downloadParam.baseParam.packageName)) {
                        baseParam = downloadParam.baseParam;
                        break;
                    }
                    i++;
                }
            }
        }
        ipcDownloadParam.setRequestParam(baseParam);
        if (this.bundleMap != null) {
            Bundle bundle = (Bundle) this.bundleMap.get(packageName);
            if (bundle != null) {
                // Missing keys read as 0; for example, a snapshot taken while downloading with
                // progress has no error code stored.
                ipcDownloadParam.setState(bundle.getInt("download_state"));
                ipcDownloadParam.setErrorCode(bundle.getInt("download_errorcode"));
            }
        }
        return ipcDownloadParam;
    }

    public static class Buider {
        /**
         * Decodes the bytes and dispatches on head.cmdId: 1 operates on a task, 4 queries one, 5
         * runs a URL action and 9 goes to the batch builder. Any other id, a missing header or
         * undecodable bytes gives null. Building a URL action resolver opens its link at once.
         */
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
                            sdkBaseDataResolver = SdkBatchDataResolver.Builder.create(context, request);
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
}
