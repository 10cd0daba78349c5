package unnamed;

import com.tencent.qqappmarket.hd.module.RankSimpleEngine;

/**
 * Loads the next page of the second rank list, from where the last answer left off.
 */
public class RankSimpleDelayedLoadTask implements Runnable {
    final RankSimpleEngine engine;

    public RankSimpleDelayedLoadTask(RankSimpleEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        this.engine.requestSecondCookiePage();
    }
}
