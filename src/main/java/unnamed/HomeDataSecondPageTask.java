/*
 * Starts the second home-data page load: cancels any pending request, sets load type 1, and sends
 * list type 258 with page size 12 and category -2; only category and load type differ from the
 * first page.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

public class HomeDataSecondPageTask implements Runnable {
   final HomeDataEngine engine;

   public HomeDataSecondPageTask(HomeDataEngine engine) {
      this.engine = engine;
   }

   @Override
   public void run() {
      if(HomeDataEngine.getLastRequestType(this.engine) >= 0) {
         this.engine.cancelRequest(HomeDataEngine.getLastRequestType(this.engine));
      }

      // Type 1 makes a later HomeDataCacheTask store the response with saveHotGame.
      HomeDataEngine.setLoadDataType(this.engine, 1);
      GetAppListReq req = new GetAppListReq();
      req.listType = 258;
      req.pageSize = 12;
      req.categoryId = -2;
      req.pageContext = new byte[0];
      HomeDataEngine.setLastRequestType(this.engine, this.engine.sendRequest(req));
   }
}
