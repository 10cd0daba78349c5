package com.tencent.assistant.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.link.IntentUtils;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.sdk.param.entity.BatchDownloadParam;
import com.tencent.assistant.sdk.param.jce.BatchDownloadActionRequest;
import com.tencent.assistant.sdk.param.jce.IPCDownloadParam;
import com.tencent.assistant.sdk.param.jce.IPCRequest;
import com.tencent.assistant.sdk.sdkfiles.SDKUtils;
import com.tencent.assistant.utils.ApkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         批量操作module
 */
public class SDKBatchOperateResolver extends SdkBatchDataResolver {

	private final String tag = "SDKBatchOperateResolver";

	public SDKBatchOperateResolver(Context context, IPCRequest request) {
		super(context, request);
	}

	@Override
	protected void handleParsedStruct(JceStruct struct) {
		super.handleParsedStruct(struct);
		// The parent's handling runs first, then the branch on the inherited actionType.
		if (actionType == 1 || actionType == 2 || actionType == 4) {
			startUpdateIntent();
		} else {
			dispatchDownloadAction();
		}
	}

	private void startUpdateIntent() {
		String url = buildUpdateUrl();
		Bundle bundle = buildBundle(batchRequest);
		// The bundle is empty unless actionType is 4.
		IntentUtils.openLink(context, url, bundle);
	}

	/**
	 * 处理如下下载相关action 1、开始所有下载；2、取消所有下载；3、继续下载;4、暂停下载
	 */
	private void dispatchDownloadAction() {
		// A request without batchData stops here, even for types 5 and 6, which use no list.
		if (batchRequest == null || batchRequest.batchData == null) {
			return;
		}

		switch (actionType) {
		// 开始下载
		case 5:
			DownloadProxy.getInstance().startAll();
			break;
		// 取消全部下载
		case 6:
			// Type 6 calls pauseAll, which pauses every task.
			DownloadProxy.getInstance().pauseAll();
			break;
		// 继续下载
		case 7: {
			List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
			for (IPCDownloadParam param : batchRequest.batchData) {
				if (param != null) {
					// The lookup result is added as returned, including null.
					DownloadInfo info = SDKProxy.findDownloadInfo(param.getAppParam());
					infos.add(info);
				}
			}
			DownloadProxy.getInstance().resumeTasks(infos);
		}
			break;
		// 暂停下载
		case 8: {
			// 批量下载参数
			List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
			for (IPCDownloadParam param : batchRequest.batchData) {
				if (param != null) {
					DownloadInfo info = SDKProxy.findDownloadInfo(param.getAppParam());
					infos.add(info);
				}
			}
			// Each listed app maps to one list entry, in request order.
			DownloadProxy.getInstance().pauseTasks(infos);
		}
			break;
		}

	}

	// 构造URL
	private String buildUpdateUrl() {
		return getUrlPrefix() + buildUrlQuery(actionType);
	}

	private String getUrlPrefix() {
		String prefix = "ptmast://" + "update" + "?";
		return prefix;
	}

	private String buildUrlQuery(int updateMode) {
		// Example: host "a.b", version code 10, account "123" and no type or extra, with
		// actionType 4, give
		// "hostpname=a.b&hostversioncode=10&uin=123&update_from=1&update_mode=2". Values are
		// appended as they are, with no URL encoding.
		String query = "hostpname=" + head.hostPackageName + "&hostversioncode=" + head.hostVersionCode;

		if (!TextUtils.isEmpty(account)) {
			query += "&uin=" + account;
		}
		if (!TextUtils.isEmpty(accountType)) {
			query += "&uintype=" + accountType;
		}
		if (!TextUtils.isEmpty(extraInfo)) {
			query += "&via=" + extraInfo;
		}

		// 来源标识位
		query += "&update_from=1";

		// 拼接升级类型 升级方式 1：一键升级 0：普通升级
		switch (updateMode) {
		// Mapping: actionType 1 gives update_mode 1, 2 gives 0, 4 gives 2, and anything else gives
		// 0.
		case 1:
			query += "&update_mode=1";
			break;
		case 2:
			query += "&update_mode=0";
			break;
		case 4:
			query += "&update_mode=2";
			break;
		// 默认为普通更新
		default:
			query += "&update_mode=0";
			break;
		}

		return query;
	}

	// 批量升级时附加参数列表 sdk_update_app_list
	private Bundle buildBundle(BatchDownloadActionRequest request) {
		Bundle bundle = new Bundle();
		//一键升级才需要发送需要升级的应用列表
		if (actionType== 4 && request != null && request.batchData != null) {
			ArrayList<BatchDownloadParam> params = new ArrayList<BatchDownloadParam>();
			for (int i = 0; i < request.batchData.size(); ++i) {
				BatchDownloadParam param = new BatchDownloadParam();
				// An entry without baseParam still gets the flag, check, operation and extra
				// fields, but no packageName, so both filters below discard it.
				if (request.batchData.get(i).baseParam != null) {
					param.appId = request.batchData.get(i).baseParam.taskAppId;
					param.taskId = request.batchData.get(i).baseParam.taskId;
					param.versionCode = request.batchData.get(i).baseParam.versionCode;
					param.packageName = request.batchData.get(i).baseParam.packageName;
					param.url = SDKUtils.stripParams(request.batchData.get(i).baseParam.url);
					param.source = request.batchData.get(i).baseParam.via;
					param.accountId = request.batchData.get(i).baseParam.uin;
					param.accountType = request.batchData.get(i).baseParam.uinType;
				}
				param.actionFlag = request.batchData.get(i).actionFlag;
				param.checkType = request.batchData.get(i).checkType;
				param.operation = request.batchData.get(i).operation;
				param.extraInfo = request.batchData.get(i).extraInfo;
				params.add(param);
			}
			// Filtering comes first: it drops uninstalled apps and overwrites versionCode with the
			// installed one. Deduplication then keeps the first entry for each package name.
			params = filterInstalledApps(params);
			params = removeDuplicates(params);

			bundle.putParcelableArrayList("sdk_update_app_list", params);
		}

		return bundle;

	}

	/**
	 * Keeps the first occurrence of each packageName in input order and drops null entries and
	 * empty names. Example: A, B, A becomes A, B.
	 */
	private ArrayList removeDuplicates(ArrayList params) {

		ArrayList newList = new ArrayList();

		if (params != null && params.size() > 0) {

			for (int i = 0; i < params.size(); i++) {
				BatchDownloadParam bp = (BatchDownloadParam) params.get(i);
				if (bp == null || TextUtils.isEmpty(bp.packageName)) {
					continue;
				}
				//查找数组中是否有重复的
				int j = 0;
				for (j = 0; j < newList.size(); j++) {
					if (newList.get(j) == null
							|| TextUtils.isEmpty(((BatchDownloadParam) newList.get(j)).packageName)
							|| !bp.packageName.equals(((BatchDownloadParam) newList.get(j)).packageName)) {
						continue;
					} else {
						break;//找到重复的
					}
				}
				
				// The inner loop reaches the end only when no kept entry shares the name, which
				// leaves j equal to size.
				if (j >= newList.size()) {
					newList.add(bp);
				}

			}
		}

		return newList;
	}


	// 过滤掉未安装的应用，并填入本地安装的版本号
	private ArrayList filterInstalledApps(ArrayList params) {
		ArrayList newList = new ArrayList();

		if (params != null && params.size() > 0) {

			// The installed package list is read once for the whole batch.
			List<PackageInfo> packages = ApkUtil.getInstalledPackages2(context);

			for (int i = 0; i < params.size(); i++) {
				BatchDownloadParam bp = (BatchDownloadParam) params.get(i);
				if (bp == null || TextUtils.isEmpty(bp.packageName)) {
					continue;
				}

				int j = 0;
				for (j = 0; j < (packages == null ? 0 : packages.size()); j++) {
					if (packages.get(j) == null || TextUtils.isEmpty(packages.get(j).packageName)) {
						continue;
					} else if (bp.packageName.equals(packages.get(j).packageName)) {
						// versionCode becomes the installed version as text; for example, an
						// installed version 120 becomes "120".
						bp.versionCode = packages.get(j).versionCode + "";
						break;
					}
				}

				// j is below size only when the loop broke on a match, so an app that is not
				// installed, or a null package list, drops the entry.
				if (packages != null && j >= 0 && j < packages.size()) {
					newList.add(bp);
				}

			}
		}
		return newList;
	}


}
