package unnamed;

import com.tencent.qqappmarket.hd.module.RankSimpleEngine;

/**
 * Loads the first rank list from its start.
 */
public class RankSimpleRefreshTask implements Runnable {
    final RankSimpleEngine engine;

    public RankSimpleRefreshTask(RankSimpleEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        this.engine.requestFirstPage();
    }
}
