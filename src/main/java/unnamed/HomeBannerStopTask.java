/*
 * Runnable that, when run, makes the banner engine send its secondary banner request through a
 * static helper.
 */
package unnamed;

import com.tencent.qqappmarket.hd.module.HomeBannerEngine;

public class HomeBannerStopTask implements Runnable {
   final HomeBannerEngine engine;

   public HomeBannerStopTask(HomeBannerEngine engine) {
      this.engine = engine;
   }

   @Override
   public void run() {
      HomeBannerEngine.sendSecondaryBannerRequest(this.engine);
   }
}
