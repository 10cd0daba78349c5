/*
 * Handles topic detail results for a MgrSuggestManager. On error code 0 with a non-null map, and
 * only when the manager does not report a needed refresh, it stores the result of
 * flattenCachedGroups on that map as the suggestion list. Every other result is ignored.
 */
package unnamed;

import com.tencent.qqappmarket.hd.callback.TopicDetailCallback;
import com.tencent.qqappmarket.hd.jce.Union;
import com.tencent.qqappmarket.hd.manager.MgrSuggestManager;

import java.util.LinkedHashMap;

public class TopicSuggestCallback implements TopicDetailCallback {
    final MgrSuggestManager mgr;
	
	public TopicSuggestCallback(MgrSuggestManager manager)
	{
        mgr = manager;
	}

	@Override
	public void onTopicDetailLoaded(int requestId, int errorCode, LinkedHashMap topicMap, Union union)
	{
        if(errorCode == 0 && topicMap != null) {
            // When isNeedsRefresh is true, this result is dropped and setSuggestList is not
            // called, so the stored suggestion list stays as it was.
            if(!MgrSuggestManager.isNeedsRefresh(mgr)) {
                MgrSuggestManager.setSuggestList(mgr, MgrSuggestManager.flattenCachedGroups(mgr, topicMap));
            }
        }
	}
}
