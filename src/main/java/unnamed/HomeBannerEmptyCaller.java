/*
 * Tells one banner listener that no fresh banners arrived: deliver passes -1 and code 0, and falls
 * back to the engine's cached banners, read when the listener is called rather than when this
 * caller is built.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomeBannerEngineCallback;
import com.tencent.qqappmarket.hd.module.HomeBannerEngine;

public class HomeBannerEmptyCaller implements CallbackHelper.Caller {
   final HomeBannerEngine engine;

   public HomeBannerEmptyCaller(HomeBannerEngine engine) {
      this.engine = engine;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HomeBannerEngineCallback)callback);
   }

   public void deliver(HomeBannerEngineCallback callback) {
      callback.onBannersLoaded(-1, 0, this.engine.getCachedBanners());
   }
}
