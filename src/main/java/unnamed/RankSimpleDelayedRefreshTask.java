package unnamed;

import com.tencent.qqappmarket.hd.module.RankSimpleEngine;

/**
 * Loads the next page of the first rank list, from where the last answer left off.
 */
public class RankSimpleDelayedRefreshTask implements Runnable {
    final RankSimpleEngine engine;

    public RankSimpleDelayedRefreshTask(RankSimpleEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        this.engine.requestFirstCookiePage();
    }
}
