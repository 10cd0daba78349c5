/*
 * Starts the sixth home-data page load: cancels any pending request, sets load type 6, and sends
 * list type 273 with an empty page context, leaving page size and category unset here.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

public class HomeDataSixthPageTask implements Runnable {
   final HomeDataEngine engine;

   public HomeDataSixthPageTask(HomeDataEngine engine) {
      this.engine = engine;
   }

   @Override
   public void run() {
      if(HomeDataEngine.getLastRequestType(this.engine) >= 0) {
         this.engine.cancelRequest(HomeDataEngine.getLastRequestType(this.engine));
      }

      // Type 6 shares saveHotFp with type 5 in HomeDataCacheTask.
      HomeDataEngine.setLoadDataType(this.engine, 6);
      GetAppListReq req = new GetAppListReq();
      req.listType = 273;
      req.pageContext = new byte[0];
      HomeDataEngine.setLastRequestType(this.engine, this.engine.sendRequest(req));
   }
}
