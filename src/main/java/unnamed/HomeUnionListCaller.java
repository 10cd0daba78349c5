/*
 * Delivers a loaded union list to one listener, passing 0, 0 and the stored ArrayList, where the
 * empty and error callers pass -1 and the cached unions.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.HomeUnionGetCallback;
import com.tencent.qqappmarket.hd.module.HomeUnionGetEngine;

import java.util.ArrayList;

public class HomeUnionListCaller implements CallbackHelper.Caller {
   final HomeUnionGetEngine engine;
   final ArrayList list;

   public HomeUnionListCaller(HomeUnionGetEngine engine, ArrayList list) {
      this.engine = engine;
      this.list = list;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HomeUnionGetCallback)callback);
   }

   public void deliver(HomeUnionGetCallback callback) {
      callback.onHomeUnionLoaded(0, 0, this.list);
   }
}
