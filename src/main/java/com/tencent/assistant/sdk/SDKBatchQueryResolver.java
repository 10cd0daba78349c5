/*
 * Answers a batch download-status query with one IPCQueryDownloadInfo for each non-null requested
 * app. An app found in the download list reports its received and total bytes, save path and
 * mapped state. Otherwise a matching local APK reports its file size as both received and total,
 * with state 4. Every entry also carries DownloadProxy's overall downloaded and total sizes.
 */
package com.tencent.assistant.sdk;

import android.content.Context;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.sdk.param.jce.BatchDownloadActionResponse;
import com.tencent.assistant.sdk.param.jce.IPCDownloadParam;
import com.tencent.assistant.sdk.param.jce.IPCQueryDownloadInfo;
import com.tencent.assistant.sdk.param.jce.IPCRequest;
import com.tencent.assistant.sdk.sdkfiles.SDKUtils;

import java.util.ArrayList;

/**
 * 
 *         查询下载module
 */
public class SDKBatchQueryResolver extends SdkBatchDataResolver {

	private final String tag = "SDKBatchQueryResolver";

	public SDKBatchQueryResolver(Context context, IPCRequest request) {
		super(context, request);
	}

	@Override
	protected void handleParsedStruct(JceStruct struct) {
		super.handleParsedStruct(struct);
	}

	@Override
	protected JceStruct buildResponseStruct() {
		// A null request or null batch data yields no response struct.
		if (batchRequest == null || batchRequest.batchData == null) {
			return null;
		}
		batchResponse = new BatchDownloadActionResponse();
		batchResponse.ipcCommandType = actionType;
		ArrayList<IPCQueryDownloadInfo> batchData = new ArrayList<IPCQueryDownloadInfo>();
		for (IPCDownloadParam param : batchRequest.batchData) {
			if (param != null) {
				DownloadInfo info = SDKProxy.findDownloadInfo(param.getAppParam());
				IPCQueryDownloadInfo response = new IPCQueryDownloadInfo();
				if (info != null && info.response != null) {
					response.receivedLength = info.response.downloadedSize;
					response.totalLength = info.response.totalSize;
					response.savePath = info.getLocalPath();
					response.state = SDKUtils.getDownloadStatus(info);
				} else {
					// 未在下载列表中时，查询本地已安装的apk
					LocalApkInfo apkInfo = ApkResourceManager.getInstance().getLocalApkInfo(param.getAppParam().packageName, Integer.valueOf(param.getAppParam().versionCode).intValue(), 0);
					// An app that is neither in the download list nor found locally keeps the
					// struct's default field values.
					if (apkInfo != null) {
						response.receivedLength = apkInfo.fileSize;
						response.totalLength = apkInfo.fileSize;
						response.savePath = apkInfo.filePath;
						response.state = 4;
					}
				}
				// These totals describe the whole download manager rather than this app, so they
				// are the same in every entry.
				response.downloadedSize = DownloadProxy.getInstance().getDownloadedSize();
				response.totalSize = DownloadProxy.getInstance().getTotalSize();
				batchData.add(response);
			}
		}

		batchResponse.setBatchData(batchData);
		return batchResponse;

	}
}
