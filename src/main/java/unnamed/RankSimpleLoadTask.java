package unnamed;

import com.tencent.qqappmarket.hd.module.RankSimpleEngine;

/**
 * Loads the second rank list from its start.
 */
public class RankSimpleLoadTask implements Runnable {
    final RankSimpleEngine engine;

    public RankSimpleLoadTask(RankSimpleEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        this.engine.requestSecondPage();
    }
}
