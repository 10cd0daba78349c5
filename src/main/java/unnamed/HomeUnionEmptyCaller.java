/*
 * Tells one union listener that no fresh unions arrived, passing -1, code 0 and the engine's
 * cached unions, read at delivery time.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.HomeUnionGetCallback;
import com.tencent.qqappmarket.hd.module.HomeUnionGetEngine;

public class HomeUnionEmptyCaller implements CallbackHelper.Caller {
   final HomeUnionGetEngine engine;

   public HomeUnionEmptyCaller(HomeUnionGetEngine engine) {
      this.engine = engine;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HomeUnionGetCallback)callback);
   }

   public void deliver(HomeUnionGetCallback callback) {
      callback.onHomeUnionLoaded(-1, 0, this.engine.getCachedUnions());
   }
}
