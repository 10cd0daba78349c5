/*
 * Stores a banner response in the shared JCE cache from a Runnable, and chooses the store from the
 * engine's banner type as read when the task runs, not when it is built.
 */
package unnamed;

import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.qqappmarket.hd.jce.GetBannerRsp;
import com.tencent.qqappmarket.hd.module.HomeBannerEngine;

public class HomeBannerCacheTask implements Runnable {
   final HomeBannerEngine engine;
   final GetBannerRsp rsp;

   public HomeBannerCacheTask(HomeBannerEngine engine, GetBannerRsp rsp) {
      this.engine = engine;
      this.rsp = rsp;
   }

   @Override
   public void run() {
      // Type 0 goes to saveHomeBanner and type 1 to saveHomeCategory; any other value saves
      // nothing.
      if(HomeBannerEngine.getBannerType(this.engine) == 0) {
         JceCacheManager.getInstance().saveHomeBanner(this.rsp);
      } else if(HomeBannerEngine.getBannerType(this.engine) == 1) {
         JceCacheManager.getInstance().saveHomeCategory(this.rsp);
      }

   }
}
