/*
 * Handles a URI action request by opening its URI with IntentUtils.openSelfLink while the resolver
 * is being constructed. It builds no response, matches no download task and gives no base param.
 */
package com.tencent.assistant.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.link.IntentUtils;
import com.tencent.assistant.sdk.param.jce.IPCBaseParam;
import com.tencent.assistant.sdk.param.jce.IPCRequest;
import com.tencent.assistant.sdk.param.jce.URIActionRequest;

public class URLActionResolver extends SdkBaseDataResolver {
    private URIActionRequest actionRequest;

    public URLActionResolver(Context context, IPCRequest ipcRequest) {
        super(context, ipcRequest);
    }

    @Override
    protected void handleParsedStruct(JceStruct struct) {
        if (struct instanceof URIActionRequest) {
            this.actionRequest = (URIActionRequest) struct;
            String uri = this.actionRequest.uri;
            // A null or empty uri is ignored and nothing is opened.
            if (!TextUtils.isEmpty(uri)) {
                IntentUtils.openSelfLink(this.context, uri);
            }
        }
    }

    @Override
    protected boolean matchesTask(DownloadInfo downloadInfo) {
        return false;
    }

    @Override
    protected JceStruct buildResponseStruct() {
        // With no struct, buildResponseBytes returns null, so the caller gets no reply bytes.
        return null;
    }

    @Override
    protected IPCBaseParam getBaseParam() {
        return null;
    }
}
