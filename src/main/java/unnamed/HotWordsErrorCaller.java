/*
 * Reports a failed hot-words load to one listener, passing the stored code and null words; it
 * offers no cached words as fallback.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HDSearchHotWordsCallback;
import com.tencent.qqappmarket.hd.module.HDSearchHotWordsEngine;

public class HotWordsErrorCaller implements CallbackHelper.Caller {
   final HDSearchHotWordsEngine engine;
   final int code;

   public HotWordsErrorCaller(HDSearchHotWordsEngine engine, int code) {
      this.engine = engine;
      this.code = code;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HDSearchHotWordsCallback)callback);
   }

   public void deliver(HDSearchHotWordsCallback callback) {
      callback.onHotWordsLoaded(this.code, null);
   }
}
