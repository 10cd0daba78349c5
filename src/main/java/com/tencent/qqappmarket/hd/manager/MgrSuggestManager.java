/*
 * A singleton that caches a flat list of suggestion items taken from a TopicDetailEngine, built
 * with a fixed id and cache key, with topicCallback registered in the constructor. loadFromCache
 * and getSuggestList both treat an empty list as missing, refill it by flattening the engine's
 * cached groups, and call requestRefresh when nothing is cached. getSuggestList also calls
 * requestRefresh once more than 30 minutes have passed since its last request. invalidate drops
 * the list and sets needsRefresh, which loadFromCache clears.
 */
package com.tencent.qqappmarket.hd.manager;

import com.tencent.assistant.module.TopicDetailEngine;
import com.tencent.qqappmarket.hd.callback.TopicDetailCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.TopicSuggestCallback;

public class MgrSuggestManager {

	private static MgrSuggestManager instance = null;
	private boolean needsRefresh = false;
	private List suggestList;
	private long lastRefreshTime;
	private TopicDetailCallback topicCallback = new TopicSuggestCallback(this);
	private final TopicDetailEngine topicEngine;

	public static List flattenCachedGroups(MgrSuggestManager manager, LinkedHashMap suggest) {
		return manager.flattenMap(suggest);
	}

	public static List setSuggestList(MgrSuggestManager manager, List list) {
		manager.suggestList = list;
		return list;
	}

	public static boolean isNeedsRefresh(MgrSuggestManager manager) {
		return manager.needsRefresh;
	}
	
	public static MgrSuggestManager getInstance() {
		if (instance == null) {
			instance = new MgrSuggestManager();
		}
		return instance;
	}

	public MgrSuggestManager() {
		topicEngine = new TopicDetailEngine(39L, "mgrnodata_suggest_cache_path");
		topicEngine.addCallback(topicCallback);
	}
	
	/**
	 * Clears needsRefresh on every call. The list is only rebuilt from the engine cache if it is
	 * null or empty.
	 */
	public void loadFromCache() {
		if (needsRefresh) {
			needsRefresh = false;
		}
		if (suggestList != null && suggestList.size() == 0) {
			suggestList = null;
		}

		if (suggestList == null) {
			LinkedHashMap suggest;
			suggest = topicEngine.loadCachedGroups();
			suggestList = flattenMap(suggest);
		}
		
		if (suggestList == null) {
			requestRefresh();
		}
	}

	public List getSuggestList() {
		long currentTime = System.currentTimeMillis();
		if (suggestList != null && suggestList.size() == 0) {
			suggestList = null;
		}

		if (suggestList == null) {
			LinkedHashMap suggest;
			suggest = topicEngine.loadCachedGroups();
			suggestList = flattenMap(suggest);
		}
		
		// lastRefreshTime starts at 0, so the first call always requests a refresh. After that,
		// 30*60*1000 = 1,800,000 ms must pass. For example, a call 1,000,000 ms after the last
		// request returns the cached list with no new request.
		if (suggestList == null ||(currentTime - lastRefreshTime) > 30*60*1000)
		{
			requestRefresh();
			// The timestamp is taken after the request is issued, so the 30-minute window starts
			// from the request.
			lastRefreshTime = System.currentTimeMillis();
		}
		return suggestList;
	}

	public void invalidate() {
		suggestList = null;
		needsRefresh = true;
	}
	
	/**
	 * Returns null, not an empty list, for a null or empty map. Otherwise it concatenates the
	 * groups in map insertion order; for example, {a:[1,2], b:[3]} becomes [1,2,3].
	 */
	private List flattenMap(LinkedHashMap suggest) {
		List flattenList = null;
		if (suggest != null && suggest.size() != 0) {
			flattenList = new ArrayList();
			for (List group : (Collection<List>) suggest.values()) {
				flattenList.addAll(group);
			}
		}
		return flattenList;
	}

	public void requestRefresh() {
        topicEngine.loadTopic();

	}

}
