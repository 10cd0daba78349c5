/*
 * Hands one listener an empty chicken-essence result: invoke casts the untyped callback to
 * ChickenEssenceCallback, and deliver reports code 0 with a null word list rather than an empty
 * one.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.ChickenEssenceCallback;
import com.tencent.qqappmarket.hd.module.GetChickenEssenceEngine;

public class ChickenEssenceEmptyCaller implements CallbackHelper.Caller {
   final GetChickenEssenceEngine engine;

   public ChickenEssenceEmptyCaller(GetChickenEssenceEngine engine) {
      this.engine = engine;
   }

   @Override
   public void invoke(Object callback) {
      // A listener of any other type makes this cast throw ClassCastException.
      this.deliver((ChickenEssenceCallback)callback);
   }

   public void deliver(ChickenEssenceCallback callback) {
      callback.onChickenEssenceLoaded(0, null);
   }
}
