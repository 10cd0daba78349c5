/*
 * Delivers a built home-data map to one listener: deliver passes the engine's current load data
 * type, 0 twice, and the stored LinkedHashMap, whose insertion order the listener sees when it
 * iterates.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

import java.util.LinkedHashMap;

public class HomeDataMapCaller implements CallbackHelper.Caller {
   final HomeDataEngine engine;
   final LinkedHashMap map;

   public HomeDataMapCaller(HomeDataEngine engine, LinkedHashMap map) {
      this.engine = engine;
      this.map = map;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HomeDataEngineCallback)callback);
   }

   public void deliver(HomeDataEngineCallback callback) {
      callback.onHomeDataLoaded(HomeDataEngine.getLoadDataType(this.engine), 0, 0, this.map);
   }
}
