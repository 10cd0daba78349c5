/*
 * Tells one suggestion listener that there are no suggestions, passing code 0 and a null model;
 * deliver skips a null callback instead of throwing.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HDSearchSuggestCallback;
import com.tencent.qqappmarket.hd.module.HDSearchSuggestEngine;

public class SearchSuggestEmptyCaller implements CallbackHelper.Caller {
   final HDSearchSuggestEngine engine;

   public SearchSuggestEmptyCaller(HDSearchSuggestEngine engine) {
      this.engine = engine;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HDSearchSuggestCallback)callback);
   }

   public void deliver(HDSearchSuggestCallback callback) {
      if(callback != null) {
         callback.onSuggestLoaded(0, null);
      }

   }
}
