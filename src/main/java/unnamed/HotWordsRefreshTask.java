/*
 * Runnable that asks the hot-words engine to issue a new hot-words request when run.
 */
package unnamed;

import com.tencent.qqappmarket.hd.module.HDSearchHotWordsEngine;

public class HotWordsRefreshTask implements Runnable {
   final HDSearchHotWordsEngine engine;

   public HotWordsRefreshTask(HDSearchHotWordsEngine engine) {
      this.engine = engine;
   }

   @Override
   public void run() {
      this.engine.requestHotWords();
   }
}
