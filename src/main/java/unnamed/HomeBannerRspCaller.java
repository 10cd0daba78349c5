/*
 * Delivers freshly received banners to one listener: deliver passes 0 twice and the response's
 * bannerList, where the empty and error callers pass -1 and the cached banners.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomeBannerEngineCallback;
import com.tencent.qqappmarket.hd.jce.GetBannerRsp;
import com.tencent.qqappmarket.hd.module.HomeBannerEngine;

public class HomeBannerRspCaller implements CallbackHelper.Caller {
   final HomeBannerEngine engine;
   final GetBannerRsp rsp;

   public HomeBannerRspCaller(HomeBannerEngine engine, GetBannerRsp rsp) {
      this.engine = engine;
      this.rsp = rsp;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HomeBannerEngineCallback)callback);
   }

   public void deliver(HomeBannerEngineCallback callback) {
      // A null rsp makes this read throw NullPointerException.
      callback.onBannersLoaded(0, 0, this.rsp.bannerList);
   }
}
