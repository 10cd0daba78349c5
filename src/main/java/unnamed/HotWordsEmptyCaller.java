/*
 * Tells one hot-words listener that no words are available: deliver passes code 0 with a null
 * list, where the banner, home-data and union empty callers fall back to cached data.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HDSearchHotWordsCallback;
import com.tencent.qqappmarket.hd.module.HDSearchHotWordsEngine;

public class HotWordsEmptyCaller implements CallbackHelper.Caller {
   final HDSearchHotWordsEngine engine;

   public HotWordsEmptyCaller(HDSearchHotWordsEngine engine) {
      this.engine = engine;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HDSearchHotWordsCallback)callback);
   }

   public void deliver(HDSearchHotWordsCallback callback) {
      callback.onHotWordsLoaded(0, null);
   }
}
