/*
 * Runnable that, when run, makes the banner engine send its main banner request through a static
 * helper.
 */
package unnamed;

import com.tencent.qqappmarket.hd.module.HomeBannerEngine;

public class HomeBannerStartTask implements Runnable {
   final HomeBannerEngine engine;

   public HomeBannerStartTask(HomeBannerEngine engine) {
      this.engine = engine;
   }

   @Override
   public void run() {
      HomeBannerEngine.sendMainBannerRequest(this.engine);
   }
}
