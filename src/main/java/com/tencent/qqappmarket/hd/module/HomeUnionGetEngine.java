/*
 * Fetches the home-page union lists and turns each union into a subject item holding its apps.
 * loadUnions queues a fetch task built with this engine. On success every Union becomes a
 * SubjectItem, the raw response is queued for caching and the list is posted through
 * HomeUnionListCaller. A null response, a nonzero returnCode or a request error posts an empty or
 * error caller instead.
 */
package com.tencent.qqappmarket.hd.module;

import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.activity.fragment.model.HomeDataModel;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.GetIndexUnionsRsp;
import com.tencent.qqappmarket.hd.jce.Union;
import com.tencent.qqappmarket.hd.jce.UnionApp;

import java.util.ArrayList;

import unnamed.HomeUnionCacheTask;
import unnamed.HomeUnionEmptyCaller;
import unnamed.HomeUnionErrorCaller;
import unnamed.HomeUnionFetchTask;
import unnamed.HomeUnionListCaller;

public class HomeUnionGetEngine extends BaseEngine {

	/**
	 * Starts at -1 and is read and written only through the static accessors; the setter returns
	 * the value assigned.
	 */
	private int requestState = -1;

	public void loadUnions() {
		TemporaryThreadManager.getInstance().execute(new HomeUnionFetchTask(this));
	}
	
	public static int getRequestState(HomeUnionGetEngine engine) {
		return engine.requestState;
	}

	public static int setRequestState(HomeUnionGetEngine engine, int state) {
		return engine.requestState = state;
	}

	@Override
	protected void onRequestSuccess(int seq, JceStruct request, JceStruct response) {
		ArrayList<HomeDataModel.SubjectItem> appModelList = new ArrayList<HomeDataModel.SubjectItem>();

		Log.d("HomeUnionGetEngine", "onRequestSuccssed ");
		GetIndexUnionsRsp rsp = (GetIndexUnionsRsp) response;
		// Only returnCode 0 counts as success; any other code posts HomeUnionEmptyCaller with
		// nothing cached.
		if (rsp == null || rsp.returnCode != 0) {
			postCallback(new HomeUnionEmptyCaller(this));
			return;
		}
		
		ArrayList<Union> unions = rsp.unions;
		//单独处理、以专题方式显示然后存放起来
		if (unions != null) {
			int size = unions.size();
			for (int i = 0; i < size; i++) {
				Union union = unions.get(i);
				HomeDataModel.SubjectItem unionItem = new HomeDataModel.SubjectItem();
				unionItem.union = union;

				ArrayList<UnionApp> gameinfo = union.unionApps;
				if (gameinfo != null && gameinfo.size() > 0) {
					// All apps of all UnionApp entries are flattened into the one item in order.
					// Example: entries with 2 and 3 apps give an item with 5 apps, and a union
					// with no entries still yields an empty item.
					for (int j = 0; j < gameinfo.size(); j++) {
						ArrayList<AppDetail> apps = gameinfo.get(j).appDetails;
						for (AppDetail detail : apps) {
							SimpleAppModel appInfo = AppRelateedInfoProcesser.convertToSimpleModel(detail);
							unionItem.addApp(appInfo);
						}
					}
				}

				appModelList.add(unionItem);
			}
		}

		cacheResponse(rsp);
		postCallback(new HomeUnionListCaller(this, appModelList));
	}

	public void cacheResponse(GetIndexUnionsRsp rsp) {
		// 将数据缓存进文件或者放进内存中
		TemporaryThreadManager.getInstance().execute(new HomeUnionCacheTask(this, rsp));
	}

	/**
	 * 返回缓存数据
	 */
	public ArrayList getCachedUnions() {
		return JceCacheManager.getInstance().getSubjectList();
	}

	/**
	 * 缺省错误
	 */
	@Override
	protected void onRequestError(int seq, int errorCode, JceStruct request, JceStruct response) {
		Log.d("HomeUnionGetEngine", "onRequestSuccssed error: " + errorCode);
		postCallback(new HomeUnionErrorCaller(this, errorCode));
	}
}
