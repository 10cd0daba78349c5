/*
 * Starts the first home-data page load: cancels any pending request, sets load type 2, and sends
 * list type 258 with page size 12, category -1 and an empty page context.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

public class HomeDataFirstPageTask implements Runnable {
   final HomeDataEngine engine;

   public HomeDataFirstPageTask(HomeDataEngine engine) {
      this.engine = engine;
   }

   @Override
   public void run() {
      if(HomeDataEngine.getLastRequestType(this.engine) >= 0) {
         this.engine.cancelRequest(HomeDataEngine.getLastRequestType(this.engine));
      }

      // Set before sending, so a HomeDataCacheTask run afterwards sends this response to
      // saveHotApp.
      HomeDataEngine.setLoadDataType(this.engine, 2);
      GetAppListReq req = new GetAppListReq();
      req.listType = 258;
      req.pageSize = 12;
      req.categoryId = -1;
      req.pageContext = new byte[0];
      HomeDataEngine.setLastRequestType(this.engine, this.engine.sendRequest(req));
   }
}
