/*
 * Fetches server details for one package and delivers them as AppModel objects to registered
 * callbacks on the main thread. requestAppDetail cancels any pending request, sends a batch
 * request holding only that package name, and marks the engine as requesting. Either result
 * handler clears the flag, so isRequesting reports whether a reply is still outstanding.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.model.AppModel;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.GetAppDetailBatchReq;
import com.tencent.qqappmarket.hd.jce.GetAppDetailBatchRsp;

import java.util.ArrayList;
import java.util.Set;

import unnamed.AppDetailEmptyCaller;
import unnamed.AppDetailListCaller;
import unnamed.AppDetailPageCaller;

/**
 * 应用详情数据请求引擎类
 *
 */
public class AppDetailEngine extends BaseEngine {

    /**
     * request seq id
     */
    public int requestSeq = -1;
    // request state flag.
    private boolean requesting = false;

    /**
     * 返回是否正在请求状态
     *
     * @return 正在请求状态标志
     */
    public boolean isRequesting() {
        return requesting;
    }

    /**
     * 请求APP应用的详细信息
     *
     * @param packageName 应用的包名用于请求应用详细信息
     */
    public void requestAppDetail(String packageName) {
        if (requestSeq >= 0) {
            cancelRequest(requestSeq);
        }

        GetAppDetailBatchReq request = new GetAppDetailBatchReq();
        request.pkgNameList = new ArrayList<String>();
        request.pkgNameList.add(packageName);

        requestSeq = sendRequest(request);
        requesting = true;
    }

    @Override
    protected void onRequestSuccess(int seq, JceStruct request, JceStruct response) {
        requesting = false;

        GetAppDetailBatchRsp detailResponse = (GetAppDetailBatchRsp) response;
        // An empty detail map is treated like a missing response and reported through the empty
        // caller.
        if (detailResponse != null && detailResponse.appDetailMap != null && detailResponse.appDetailMap.size() > 0) {
            ArrayList<AppModel> list = new ArrayList<AppModel>();
            Set<String> keySet = detailResponse.appDetailMap.keySet();
            Object[] keys = keySet.toArray();
            // The list follows the map's key iteration order. Each model is paired with the
            // installed apk record for its package when one exists, so receivers can compare the
            // installed version with the server version.
            for (int i = 0, size = keys.length; i < size; i++) {
                AppDetail appDetail = (AppDetail) detailResponse.appDetailMap.get(keys[i]);
                AppModel model = new AppModel(appDetail);
                if (appDetail.packageName != null) {
                    LocalApkInfo localApk = ApkResourceManager.getInstance().getApkInfoByPackage(appDetail.packageName);
                    if (localApk != null) {
                        model.setLocalApkInfo(localApk);
                    }
                }
                list.add(model);
            }
            postCallback(new AppDetailListCaller(this, seq, list));
        } else {
            postCallback(new AppDetailEmptyCaller(this, seq));
        }
    }

    @Override
    protected void onRequestError(int seq, int reason, JceStruct request, JceStruct response) {
        requesting = false;

        // Errors pass the reason code with the seq, and the requesting flag is already cleared.
        postCallback(new AppDetailPageCaller(this, seq, reason));
    }

}
