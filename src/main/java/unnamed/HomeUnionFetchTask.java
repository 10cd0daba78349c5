/*
 * Requests index unions: cancels any pending request whose stored id is non-negative, sends a new
 * request with an empty page context, and stores the returned id so the next run can cancel it.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetIndexUnionsReq;
import com.tencent.qqappmarket.hd.module.HomeUnionGetEngine;

public class HomeUnionFetchTask implements Runnable {
   final HomeUnionGetEngine engine;

   public HomeUnionFetchTask(HomeUnionGetEngine engine) {
      this.engine = engine;
   }

   @Override
   public void run() {
      if(HomeUnionGetEngine.getRequestState(this.engine) >= 0) {
         this.engine.cancelRequest(HomeUnionGetEngine.getRequestState(this.engine));
      }

      GetIndexUnionsReq req = new GetIndexUnionsReq();
      req.pageContext = "";
      HomeUnionGetEngine.setRequestState(this.engine, this.engine.sendRequest(req));
   }
}
