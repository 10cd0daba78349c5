/*
 * Reports a failed suggestion lookup to one listener with the stored code and a null model.
 * Casting null succeeds, so invoke(null) reaches the null check and does nothing.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HDSearchSuggestCallback;
import com.tencent.qqappmarket.hd.module.HDSearchSuggestEngine;

public class SearchSuggestErrorCaller implements CallbackHelper.Caller {
   final HDSearchSuggestEngine engine;
   final int code;

   public SearchSuggestErrorCaller(HDSearchSuggestEngine engine, int code) {
      this.engine = engine;
      this.code = code;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HDSearchSuggestCallback)callback);
   }

   public void deliver(HDSearchSuggestCallback callback) {
      if(callback != null) {
         callback.onSuggestLoaded(this.code, null);
      }

   }
}
