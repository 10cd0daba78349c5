/*
 * Runs paged app searches against the server and turns each reply into display rows. startSearch
 * and restartSearch clear the paging cursor and send a first-page request, while loadNextPage
 * resends with the cursor and search id kept from the last reply. onRequestSuccess drops stale
 * replies and replies for another keyword, stores the new cursor, search id and has-more flag, and
 * builds the row list. On the first page, buildResultItems also reorders and merges rows that are
 * laid out in rows of three positions, and the result goes out through a posted callback.
 */
package com.tencent.qqappmarket.hd.module;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.activity.fragment.adapter.SearchResultAdapter2;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.SearchAppReq;
import com.tencent.qqappmarket.hd.jce.SearchAppRsp;
import com.tencent.qqappmarket.hd.jce.SearchRspItem;

import java.util.ArrayList;

import unnamed.SearchResultListCaller;
import unnamed.SearchResultPageCaller;

/** 
 * 从服务器段获取搜索的结果的引擎
 */
public class HDSearchResultEngine extends BaseEngine{
	private int requestId = -1;
	private String keyword;
	private int searchScope;
	/**
	 * Paging cursor from the last reply. An empty array makes the next request a first-page
	 * request, which is how both response handlers derive their first flag.
	 */
	private byte[] attachInfo = null;
	private boolean hasMore = false;
	/**
	 * Search id from the last reply, sent with every later request; starting a new keyword does
	 * not reset it.
	 */
	private long contextId = 0L;
	/** Error page type for the last reply: empty when it held no results, else 0. */
	private int errorType = 0;
	
	public HDSearchResultEngine(){
		attachInfo = new byte[0];
	}
	
	public String getKeyword(){
		return this.keyword;
	}
	
	public void cancelRequest(){
    	if(requestId >= 0){
    		cancelRequest(requestId);
    	}
	}
	/** 启动搜索服务, 返回-1表示启动失败/未启动 */
	public int startSearch(String keyword, int searchType){
		// A null, empty or unchanged keyword starts nothing and returns -1, so repeating the
		// current search does nothing; restartSearch forces it.
		if(keyword != null && keyword.length() > 0 && !keyword.equals(this.keyword)){
			this.keyword = keyword;
			this.searchScope = searchType;
			if(requestId >= 0){
				cancelRequest(requestId);
			}
			attachInfo = new byte[0];
			requestId = sendRequest();
			return requestId;
		}
		return -1;
	}
	
	/** 强制重新搜索, 返回-1表示重启动失败 */
	public int restartSearch(String keyword, int searchType){
		// Unlike startSearch, this sends even when the keyword equals the current one.
		this.keyword = keyword;
		this.searchScope = searchType;
		if(requestId >= 0){
			cancelRequest(requestId);
		}
		attachInfo = new byte[0];
		requestId = sendRequest();
		return requestId;
	}
	
	/** 加载下一页的内容, 返回-1表示加载失败/未启动 */
	public int loadNextPage(){
		if(this.keyword != null && this.keyword.length() > 0){
			if(requestId >= 0){
				cancelRequest(requestId);
			}
			// attachInfo still holds the last reply's cursor, so this asks for the following page.
			requestId = sendRequest();
			return requestId;
		}
		return -1;
	}
	
	public void clearKeyword(){
		this.keyword = null;
	}
	
	public void cancelIfKeywordChanged(String newKeyword){
		boolean needCancel = false;
		// An outstanding request is cancelled only when the new keyword is empty or differs from
		// the stored one; requestId itself is left unchanged.
		if(requestId >= 0){
			if(TextUtils.isEmpty(newKeyword)){
				needCancel = true;
			}else if(!newKeyword.equals(this.keyword)){
				needCancel = true;
			}
			if(needCancel){
				cancelRequest(requestId);
			}
		}
		
	}
	
	public int getErrorType() {
		return errorType;
	}

	public static boolean hasMore(HDSearchResultEngine engine) {
		return engine.hasMore;
	}
	
	private int sendRequest(){
		SearchAppReq request = new SearchAppReq();
		request.keyword = this.keyword;
		request.contextData = this.attachInfo;
		request.pageSize = 15;
		request.searchScene = searchScope;
		request.searchId = contextId;
		return sendRequest(request);
	}
	
	@Override
	protected void onRequestSuccess(int seq, JceStruct request, JceStruct response) {
		// Only the latest request counts: a reply whose seq is not the current requestId is
		// dropped without a callback.
		if(this.requestId != seq) return;
		if(response == null) return;
		SearchAppReq mRequest = (SearchAppReq)request;
		String keywordCheck = mRequest.keyword;
		// Drops a reply for an older keyword; TextUtils.equals treats two nulls as equal.
		if(!TextUtils.equals(keyword, keywordCheck)){
			// 请求的结果不正确
			return;
		}
		SearchAppRsp rsp = (SearchAppRsp)response;

		this.attachInfo = rsp.contextData;
		this.contextId = rsp.searchId;
		// The page kind comes from the request that was sent, not from the reply: a null or empty
		// cursor in it means first page.
		boolean first = (mRequest.contextData == null || mRequest.contextData.length == 0);
		boolean hasMore = rsp.hasNext == 1;
		this.hasMore = hasMore;
		
		ArrayList<SearchResultAdapter2.SearchResultItemModel> resultModels = buildResultItems(rsp.results, first); 
		errorType = (resultModels == null || resultModels.isEmpty()) ? NormalErrorPage.ERROR_TYPE_EMPTY : 0;
		
		postCallback(new SearchResultListCaller(this, seq, first, hasMore, resultModels));
	}
	
	// 将搜索返回的结果转为展示的结果
	public ArrayList<SearchResultAdapter2.SearchResultItemModel> buildResultItems(ArrayList<SearchRspItem> list, boolean isFirst){
		ArrayList<SearchResultAdapter2.SearchResultItemModel> models = null;
		
		// Returns null rather than an empty list when the server sent no items.
		if(null == list || list.size() <= 0){
			return models;
		}
		models = new ArrayList<SearchResultAdapter2.SearchResultItemModel>();
		for (SearchRspItem item : list) {
			SearchResultAdapter2.SearchResultItemModel model = new SearchResultAdapter2.SearchResultItemModel();
			int type = item.getType();
			// Server types 1 and 2 become view type 1, type 0 becomes view type 3, and type 3
			// becomes view type 2 carrying a converted app list; any other type is dropped.
			if(type == 1 || type == 2){
			    model.viewType = 1;
			    model.appModel = AppRelateedInfoProcesser.convertToSimpleModel(item.appDetail);
			    models.add(model);
			}else if(type == 0){
				model.viewType = 3;
				model.appModel = AppRelateedInfoProcesser.convertToSimpleModel(item.appDetail);
				models.add(model);
			}else if(type == 3){
				model.viewType = 2;
				model.appList = convertDetails(item.appList);
				models.add(model);
			}
		}
		
		// Reordering and merging apply only to the first page; later pages are returned exactly as
		// mapped.
		if(isFirst){
			boolean hasTypeTwoFollowedByOne = hasTypeTwoFollowedByOne(models);
			if(hasTypeTwoFollowedByOne){
				promoteFirstTypeTwoItem(models);
			}
			// 找到同一行内紧跟在类型为1或2的条目之后的类型为3的条目， 从它开始每两个条目合并为一个类型为4的item， 直到该行结束
			int size = models.size();
			int idx_type2_item = -1;
			for(int idx = 0; idx < size; idx ++){
				SearchResultAdapter2.SearchResultItemModel m = models.get(idx);
				if(m.viewType == 1 || m.viewType == 2){
					// Positions form rows of three starting at index 0, and (idx + 1) % 3 != 0
					// keeps the next item in the same row. For view types [1,1,3,3,3], at idx 1
					// the next item is a 3 in row 0, so merging starts at index 2.
					if (idx + 1 < size && (idx + 1) % 3 != 0) {
					    SearchResultAdapter2.SearchResultItemModel next_m = models.get(idx + 1);
				        if(next_m.viewType == 3){
					        idx_type2_item = ++idx;
					        break;
				        }
				    }
				}
			}
			if(idx_type2_item != -1){
				ArrayList<SearchResultAdapter2.SearchResultItemModel> resultModels = new ArrayList<SearchResultAdapter2.SearchResultItemModel>();
				resultModels.addAll(models);
				// mod is the column where merging starts. Each pass fills one column with a view
				// type 4 model holding two apps, until the row ends. Starting at column 2 with
				// [1,1,3a,3b,3c] runs one pass and gives [1,1,4(a,b),3c].
				int mod = idx_type2_item % 3;
				for (int idx = idx_type2_item; mod < 3 && idx < models
						.size(); mod++) {
					SearchResultAdapter2.SearchResultItemModel m = models.get(idx);
					SearchResultAdapter2.SearchResultItemModel resultModel = new SearchResultAdapter2.SearchResultItemModel();
					resultModel.viewType = 4;
					ArrayList appList = new ArrayList();
					appList.add(m.appModel);
					resultModel.appList = appList;
					// Looked up by identity because removals from resultModels shift positions
					// away from those in models.
					int replaceIdx = indexOfModel(resultModels, m);
					if(replaceIdx == -1) break;;
					resultModels.set(replaceIdx,resultModel);
					idx++;
					// If the merge starts at the last item, its view type 4 model keeps a single
					// app.
					if(idx < models.size()){
						SearchResultAdapter2.SearchResultItemModel next_m = models.get(idx);
						resultModels.remove(next_m);
						resultModel.appList.add(next_m.appModel);
						idx++;
					}else{
						break;
					}
				}
				models = resultModels;
			}
		}
		return models;
	}
	
	private void promoteFirstTypeTwoItem(
			ArrayList<SearchResultAdapter2.SearchResultItemModel> models) {
		if(models == null || models.size() <= 0){
			return;
		}
		// Collects view types 1 and 2 in order, moves the first view type 2 to the end of that
		// group, and puts the group at the head of models. For example, [3,2,1,3,1] becomes
		// [1,1,2,3,3].
		ArrayList<SearchResultAdapter2.SearchResultItemModel> appTypeOneOrTwoList = new ArrayList<SearchResultAdapter2.SearchResultItemModel>();
		int size = models.size();
		for (int i = 0; i < size; i++) {
			SearchResultAdapter2.SearchResultItemModel appModelItem = models.get(i);
			if (appModelItem != null&& (appModelItem.viewType == 1 || appModelItem.viewType == 2) ) {
				appTypeOneOrTwoList.add(appModelItem);
			}
		}
		
		int idx_type2_item = -1;
		int appTwoAppOneSize = appTypeOneOrTwoList.size();
		for (int idx = 0; idx < appTwoAppOneSize; idx++) {
			SearchResultAdapter2.SearchResultItemModel m = appTypeOneOrTwoList.get(idx);
			if (m != null && m.viewType == 2) {
				idx_type2_item = idx;
				break;
			}
		}
		if(idx_type2_item == -1){
			return;
		}
		SearchResultAdapter2.SearchResultItemModel type2AppModel = appTypeOneOrTwoList.remove(idx_type2_item);
		if(type2AppModel == null){
			return;
		}
		appTypeOneOrTwoList.add(appTypeOneOrTwoList.size(), type2AppModel);
		models.removeAll(appTypeOneOrTwoList);
		models.addAll(0, appTypeOneOrTwoList);
		
		
	}

	/**
	 *  判断是否存在类型为2的条目后紧跟着类型为1的条目
	 */
	private boolean hasTypeTwoFollowedByOne(
			ArrayList<SearchResultAdapter2.SearchResultItemModel> models) {
		if(models == null || models.size() <= 0){
			return false;
		}
		int size = models.size();
		for (int idx = 0; idx < size; idx++) {
			SearchResultAdapter2.SearchResultItemModel model = models.get(idx);
			if (model != null
					&& model.viewType == 2) {
				if (idx + 1 < size) {
					SearchResultAdapter2.SearchResultItemModel nextModel = models.get(idx + 1);
					if (nextModel != null
							&& nextModel.viewType == 1) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	private int indexOfModel(ArrayList<SearchResultAdapter2.SearchResultItemModel> list, SearchResultAdapter2.SearchResultItemModel model){
		if(list == null || list.size() <= 0 || model == null){
			return -1;
		}
		int size = list.size();
		for(int i = 0; i < size; i ++){
			SearchResultAdapter2.SearchResultItemModel m = list.get(i);
			if(m == model){
				return i;
			}
		}
		return -1;
	}
	
	private ArrayList convertDetails(ArrayList<AppDetail> list){
		// Returns a list in every case, empty when the input is null or empty, so view type 2 rows
		// get a non-null appList.
		ArrayList models = new ArrayList();
		if(list != null && list.size() > 0){
			for(AppDetail detail : list){
				models.add(AppRelateedInfoProcesser.convertToSimpleModel(detail));
			}
		}
		return models;
	}
	
	@Override
	protected void onRequestError(int seq, int errorCode, JceStruct request, JceStruct response) {
		SearchAppReq mRequest = (SearchAppReq)request;
		// Unlike onRequestSuccess, no seq or keyword check is made here; first is derived from the
		// request's cursor in the same way.
		boolean first = (mRequest.contextData == null || mRequest.contextData.length == 0);
		postCallback(new SearchResultPageCaller(this, seq, errorCode, first));
	}
}
