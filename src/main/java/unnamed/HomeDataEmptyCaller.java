/*
 * Tells one home-data listener that no new data arrived: deliver passes the engine's current load
 * data type, -1 and code 0, with the engine's cached data, read at delivery time, as fallback.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

public class HomeDataEmptyCaller implements CallbackHelper.Caller {
   final HomeDataEngine engine;

   public HomeDataEmptyCaller(HomeDataEngine engine) {
      this.engine = engine;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HomeDataEngineCallback)callback);
   }

   public void deliver(HomeDataEngineCallback callback) {
      callback.onHomeDataLoaded(HomeDataEngine.getLoadDataType(this.engine), -1, 0, this.engine.getCachedData());
   }
}
