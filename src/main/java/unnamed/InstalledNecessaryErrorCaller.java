/*
 * Reports an installed-necessary failure through the home-data callback: deliver passes fixed load
 * type 4, then 0, 0 and null data, carries no error code, and does not use the stored engine.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.qqappmarket.hd.module.InstalledNecessaryEngine;

public class InstalledNecessaryErrorCaller implements CallbackHelper.Caller {
   final InstalledNecessaryEngine engine;

   public InstalledNecessaryErrorCaller(InstalledNecessaryEngine engine) {
      this.engine = engine;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HomeDataEngineCallback)callback);
   }

   public void deliver(HomeDataEngineCallback callback) {
      callback.onHomeDataLoaded(4, 0, 0, null);
   }
}
