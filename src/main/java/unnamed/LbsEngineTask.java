/*
 * Runnable that unregisters the engine's scan receiver if a scan is still in progress, then has
 * the engine deliver its result either way.
 */
package unnamed;

import com.tencent.assistant.lbs.LBSEngine;

public class LbsEngineTask implements Runnable {
   final LBSEngine engine;

   public LbsEngineTask(LBSEngine engine) {
      this.engine = engine;
   }

   @Override
   public void run() {
      if(LBSEngine.accessIsScanning(this.engine)) {
         LBSEngine.accessUnregisterScanReceiver(this.engine);
      }

      LBSEngine.accessNotifyResult(this.engine);
   }
}
