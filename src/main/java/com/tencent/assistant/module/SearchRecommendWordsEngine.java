/*
 * Fetches the two search-box suggestion word strings from the server and hands them to
 * SearchRecommendWordsManager. fetchSuggestWords sends a request every time until a first success
 * clears the first_time setting. After that it sends only when the stored fetch time is more than
 * an hour old. A response with ret 0 stores the words, clears first_time and records the current
 * time; errors are ignored, so the next fetch simply tries again.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.SearchRecommendWordsManager;
import com.tencent.qqappmarket.hd.jce.GetSearchBoxSuggestWordsReq;
import com.tencent.qqappmarket.hd.jce.GetSearchBoxSuggestWordsRsp;

/**
 * 请求推荐关键词
 * 
 */
public class SearchRecommendWordsEngine extends com.tencent.qqappmarket.hd.module.BaseModuleEngine {
	private static volatile SearchRecommendWordsEngine instance;
	/**
	 * Id of the last request sent, 0 before any; a positive id is cancelled before a new one goes
	 * out, so only one is in flight.
	 */
	private int suggestRequestId = 0;

	/**
	 * 获取单例
	 */
	public static synchronized SearchRecommendWordsEngine getInstance() {
		if (null == instance) {
			instance = new SearchRecommendWordsEngine();
		}
		return instance;
	}

	private SearchRecommendWordsEngine() {
		// Obtains the manager singleton at construction, before any response calls setWords on it.
		SearchRecommendWordsManager.getInstance();
	}

	public void fetchSuggestWords() {
		if (Settings.getInstance().getBoolean("first_time", true)) {
			requestFirstTime();
		} else {
			requestIfStale();
		}
	}

	private int requestFirstTime() {
		if (this.suggestRequestId > 0) {
			this.cancelRequest(this.suggestRequestId);
		}
		this.suggestRequestId = this.sendRequest(new GetSearchBoxSuggestWordsReq());

		return this.suggestRequestId;
	}

	/**
	 * Returns the new request id when one is sent, or else the previous id (0 if none). With no
	 * stored time the default 0 always passes the check; a time exactly 3,600,000 ms ago does not
	 * pass.
	 */
	private int requestIfStale() {
		// refresh at most once per hour
		if (System.currentTimeMillis()
				- Settings.getInstance().getLong("get_recommend_wrods_time",
						0L) > 3600000L) {
			if (suggestRequestId > 0) {
				this.cancelRequest(this.suggestRequestId);
			}
			this.suggestRequestId = this.sendRequest(new GetSearchBoxSuggestWordsReq());
		}
		return this.suggestRequestId;
	}

	@Override
	protected void onRequestSuccess(int requestId, JceStruct request,
			JceStruct response) {
		GetSearchBoxSuggestWordsRsp realRet = (GetSearchBoxSuggestWordsRsp) response;
		if (realRet != null) {
			// A non-zero ret leaves the words, first_time and the timestamp unchanged, so the next
			// fetch sends again.
			if (realRet.getRet() == 0) {
				String wordsA = realRet.aSegmentWords;
				String wordsB = realRet.bSegmentWords;
				SearchRecommendWordsManager.getInstance().setWords(wordsA, wordsB);
				Settings.getInstance().putValue("first_time", Boolean.valueOf(false));
				Settings.getInstance().putValue("get_recommend_wrods_time",
						Long.valueOf(System.currentTimeMillis()));
			}
		}
	}

	@Override
	protected void onRequestError(int seqNo, int errorCode,
			JceStruct jceStruct, JceStruct jceStruct2) {
	}

}
