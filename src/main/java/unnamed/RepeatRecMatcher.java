package unnamed;

import com.tencent.assistant.protocol.jce.DownloadAdviceCfg;
import com.tencent.assistant.manager.RecommendDownloadManager;

/**
 * The matcher of the advice rule of type 1 (the repeated-download advice). It judges a download
 * by the same rule fields as the other matchers.
 */
public class RepeatRecMatcher extends RecommendDownloadManager.RecMatcher {

    public RepeatRecMatcher(DownloadAdviceCfg config) {
        super(config);
    }
}
