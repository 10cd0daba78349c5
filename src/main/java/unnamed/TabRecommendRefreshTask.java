/*
 * Tries to load the engine's tab recommendation cache. Only when that load returns false does it
 * post a TabRecommendRefreshCaller, so callbacks are still notified with this task's request id
 * and page index.
 */
package unnamed;

import com.tencent.assistant.module.AppTabRecommendEngine;

public class TabRecommendRefreshTask implements Runnable {
    final AppTabRecommendEngine engine;
    final int requestId;
    final int pageIndex;

    public TabRecommendRefreshTask(AppTabRecommendEngine engine, int requestId, int pageIndex) {
        this.engine = engine;
        this.requestId = requestId;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        if (!AppTabRecommendEngine.loadCache(engine)) {
            engine.postToCaller(new TabRecommendRefreshCaller(this));
        }
    }
}
