/*
 * Reports a failed home-data load to one listener, passing the current load data type, -1, the
 * stored code and the engine's cached data.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

public class HomeDataErrorCaller implements CallbackHelper.Caller {
   final HomeDataEngine engine;
   final int code;

   public HomeDataErrorCaller(HomeDataEngine engine, int code) {
      this.engine = engine;
      this.code = code;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HomeDataEngineCallback)callback);
   }

   public void deliver(HomeDataEngineCallback callback) {
      // The load type is read when the listener is invoked, so it reflects whichever call last set
      // it.
      callback.onHomeDataLoaded(HomeDataEngine.getLoadDataType(this.engine), -1, this.code, this.engine.getCachedData());
   }
}
