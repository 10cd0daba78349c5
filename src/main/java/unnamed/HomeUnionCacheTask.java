/*
 * Runnable that saves an index-unions response to the shared JCE cache via saveSubject; unlike the
 * banner and home-data cache tasks, it checks no type first.
 */
package unnamed;

import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.qqappmarket.hd.jce.GetIndexUnionsRsp;
import com.tencent.qqappmarket.hd.module.HomeUnionGetEngine;

public class HomeUnionCacheTask implements Runnable {
   final HomeUnionGetEngine engine;
   final GetIndexUnionsRsp rsp;

   public HomeUnionCacheTask(HomeUnionGetEngine engine, GetIndexUnionsRsp rsp) {
      this.engine = engine;
      this.rsp = rsp;
   }

   @Override
   public void run() {
      JceCacheManager.getInstance().saveSubject(this.rsp);
   }
}
