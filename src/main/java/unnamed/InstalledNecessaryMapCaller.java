/*
 * Delivers the installed-necessary app map through the home-data callback with fixed load type 4
 * and codes 0, 0; HomeDataCacheTask does not cache type 4.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.qqappmarket.hd.module.InstalledNecessaryEngine;

import java.util.LinkedHashMap;

public class InstalledNecessaryMapCaller implements CallbackHelper.Caller {
   final InstalledNecessaryEngine engine;
   final LinkedHashMap map;

   public InstalledNecessaryMapCaller(InstalledNecessaryEngine engine, LinkedHashMap map) {
      this.engine = engine;
      this.map = map;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HomeDataEngineCallback)callback);
   }

   public void deliver(HomeDataEngineCallback callback) {
      callback.onHomeDataLoaded(4, 0, 0, this.map);
   }
}
