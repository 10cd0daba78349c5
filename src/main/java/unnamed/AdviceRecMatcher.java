/*
 * Builds a recommendation matcher from a download-advice config whose set of matched app ids holds
 * only -1.
 */
package unnamed;

import com.tencent.assistant.manager.RecommendDownloadManager.RecMatcher;
import com.tencent.assistant.protocol.jce.DownloadAdviceCfg;

import java.util.HashSet;

public class AdviceRecMatcher extends RecMatcher {

    public AdviceRecMatcher(DownloadAdviceCfg adviceCfg) {
        super(adviceCfg);
        // Assigned after super, so it replaces any set the RecMatcher constructor may have built;
        // capacity 1 fits the single entry.
        matchAppIds = new HashSet<Long>(1);
        matchAppIds.add(-1L);
    }
}
