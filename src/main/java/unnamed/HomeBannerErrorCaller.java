/*
 * Reports a failed banner load to one listener, passing -1, the stored error code, and the
 * engine's cached banners as fallback data read at delivery time.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomeBannerEngineCallback;
import com.tencent.qqappmarket.hd.module.HomeBannerEngine;

public class HomeBannerErrorCaller implements CallbackHelper.Caller {
   final HomeBannerEngine engine;
   final int code;

   public HomeBannerErrorCaller(HomeBannerEngine engine, int code) {
      this.engine = engine;
      this.code = code;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HomeBannerEngineCallback)callback);
   }

   public void deliver(HomeBannerEngineCallback callback) {
      // Differs from the empty banner caller only in forwarding this.code instead of 0.
      callback.onBannersLoaded(-1, this.code, this.engine.getCachedBanners());
   }
}
