/*
 * Requests the installed-necessary app list: cancels any pending request with a non-negative id,
 * sends list type 257 with an empty page context, and stores the new id so the next run can cancel
 * it.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.module.InstalledNecessaryEngine;

public class InstalledNecessaryFetchTask implements Runnable {
   final InstalledNecessaryEngine engine;

   public InstalledNecessaryFetchTask(InstalledNecessaryEngine engine) {
      this.engine = engine;
   }

   @Override
   public void run() {
      if(InstalledNecessaryEngine.getRequestState(this.engine) >= 0) {
         this.engine.cancelRequest(InstalledNecessaryEngine.getRequestState(this.engine));
      }

      GetAppListReq req = new GetAppListReq();
      req.listType = 257;
      req.pageContext = new byte[0];
      InstalledNecessaryEngine.setRequestState(this.engine, this.engine.sendRequest(req));
   }
}
