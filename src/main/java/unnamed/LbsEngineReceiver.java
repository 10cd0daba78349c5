/*
 * Broadcast receiver that tells the engine its Wi-Fi scan has finished whenever any broadcast
 * arrives; the intent's action and extras are not read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.assistant.lbs.LBSEngine;

public class LbsEngineReceiver extends BroadcastReceiver {
   final LBSEngine engine;

   public LbsEngineReceiver(LBSEngine engine) {
      this.engine = engine;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      LBSEngine.accessFinishWifiScan(this.engine);
   }
}
