/*
 * Each time message 0 arrives, advances the recommended search words and schedules the next
 * message 0 fifteen seconds later, so the words rotate on the given looper's thread in a repeating
 * cycle.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.assistant.manager.SearchRecommendWordsManager;

public class SearchWordsHandler extends Handler {
    final SearchRecommendWordsManager searchManager;

    public SearchWordsHandler(SearchRecommendWordsManager outer, Looper looper) {
        super(looper);
        this.searchManager = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            SearchRecommendWordsManager.advanceWords(this.searchManager);
            // Reposting through the manager's handler keeps the cycle going; removing the pending
            // message 0 from that handler stops it.
            SearchRecommendWordsManager.getHandler(searchManager).sendEmptyMessageDelayed(0, 15000);
        }
    }
}
