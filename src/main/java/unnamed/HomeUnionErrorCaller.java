/*
 * Reports a failed union load to one listener: deliver passes -1, the stored code, and the
 * engine's cached unions as fallback data.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.HomeUnionGetCallback;
import com.tencent.qqappmarket.hd.module.HomeUnionGetEngine;

public class HomeUnionErrorCaller implements CallbackHelper.Caller {
   final HomeUnionGetEngine engine;
   final int code;

   public HomeUnionErrorCaller(HomeUnionGetEngine engine, int code) {
      this.engine = engine;
      this.code = code;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HomeUnionGetCallback)callback);
   }

   public void deliver(HomeUnionGetCallback callback) {
      callback.onHomeUnionLoaded(-1, this.code, this.engine.getCachedUnions());
   }
}
