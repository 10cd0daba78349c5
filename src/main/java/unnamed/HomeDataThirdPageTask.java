/*
 * Starts the third home-data page load: cancels any pending request, sets load type 3, and sends
 * list type 260 with an empty page context.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

public class HomeDataThirdPageTask implements Runnable {
   final HomeDataEngine engine;

   public HomeDataThirdPageTask(HomeDataEngine engine) {
      this.engine = engine;
   }

   @Override
   public void run() {
      if(HomeDataEngine.getLastRequestType(this.engine) >= 0) {
         this.engine.cancelRequest(HomeDataEngine.getLastRequestType(this.engine));
      }

      // Type 3 sends a later cached response to saveHotHd in HomeDataCacheTask.
      HomeDataEngine.setLoadDataType(this.engine, 3);
      GetAppListReq req = new GetAppListReq();
      req.listType = 260;
      req.pageContext = new byte[0];
      HomeDataEngine.setLastRequestType(this.engine, this.engine.sendRequest(req));
   }
}
