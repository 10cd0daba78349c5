/*
 * Starts the fifth home-data page load: cancels any pending request, sets load type 5, and sends
 * list type 19 with an empty page context.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

public class HomeDataFifthPageTask implements Runnable {
   final HomeDataEngine engine;

   public HomeDataFifthPageTask(HomeDataEngine engine) {
      this.engine = engine;
   }

   @Override
   public void run() {
      // Only a non-negative stored request id is cancelled; a negative value skips the cancel.
      if(HomeDataEngine.getLastRequestType(this.engine) >= 0) {
         this.engine.cancelRequest(HomeDataEngine.getLastRequestType(this.engine));
      }

      HomeDataEngine.setLoadDataType(this.engine, 5);
      GetAppListReq req = new GetAppListReq();
      req.listType = 19;
      req.pageContext = new byte[0];
      // The id returned by sendRequest is stored so the next page task can cancel it.
      HomeDataEngine.setLastRequestType(this.engine, this.engine.sendRequest(req));
   }
}
