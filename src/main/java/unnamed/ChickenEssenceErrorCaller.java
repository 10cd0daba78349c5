/*
 * Reports a failed chicken-essence load to one listener: invoke casts the untyped callback, and
 * deliver passes the stored code with a null word list, so no data comes with the failure.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.ChickenEssenceCallback;
import com.tencent.qqappmarket.hd.module.GetChickenEssenceEngine;

public class ChickenEssenceErrorCaller implements CallbackHelper.Caller {
   final GetChickenEssenceEngine engine;
   /**
    * Passed unchanged as the first argument of onChickenEssenceLoaded; the code that builds this
    * caller chooses its value.
    */
   final int code;

   public ChickenEssenceErrorCaller(GetChickenEssenceEngine engine, int code) {
      this.engine = engine;
      this.code = code;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((ChickenEssenceCallback)callback);
   }

   public void deliver(ChickenEssenceCallback callback) {
      callback.onChickenEssenceLoaded(this.code, null);
   }
}
