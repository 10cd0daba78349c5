/*
 * Saves an app-list response into the shared JCE cache, and picks the store from the engine's
 * current load data type as read when the task runs.
 */
package unnamed;

import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

public class HomeDataCacheTask implements Runnable {
   final HomeDataEngine engine;
   final GetAppListRsp rsp;

   public HomeDataCacheTask(HomeDataEngine engine, GetAppListRsp rsp) {
      this.engine = engine;
      this.rsp = rsp;
   }

   @Override
   public void run() {
      // Types 1, 2 and 3 map to saveHotGame, saveHotApp and saveHotHd; 5 and 6 share saveHotFp;
      // any other type, such as 4, saves nothing. For example, after the first-page task sets type
      // 2, the response goes to saveHotApp.
      if(HomeDataEngine.getLoadDataType(this.engine) == 1) {
         JceCacheManager.getInstance().saveHotGame(this.rsp);
      } else if(HomeDataEngine.getLoadDataType(this.engine) == 2) {
         JceCacheManager.getInstance().saveHotApp(this.rsp);
      } else if(HomeDataEngine.getLoadDataType(this.engine) == 3) {
         JceCacheManager.getInstance().saveHotHd(this.rsp);
      } else if(HomeDataEngine.getLoadDataType(this.engine) == 5 || HomeDataEngine.getLoadDataType(this.engine) == 6) {
         JceCacheManager.getInstance().saveHotFp(this.rsp);
      }

   }
}
