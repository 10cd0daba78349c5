/*
 * Delivers a built suggestion model to one listener with code 0. Invoke's cast lets a null
 * callback through, and deliver then skips it, so invoke(null) does nothing.
 */
package unnamed;

import com.tencent.assistant.activity.fragment.model.HDSearchSuggestModel;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HDSearchSuggestCallback;
import com.tencent.qqappmarket.hd.module.HDSearchSuggestEngine;

public class SearchSuggestModelCaller implements CallbackHelper.Caller {
   final HDSearchSuggestEngine engine;
   final HDSearchSuggestModel model;

   public SearchSuggestModelCaller(HDSearchSuggestEngine engine, HDSearchSuggestModel model) {
      this.engine = engine;
      this.model = model;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HDSearchSuggestCallback)callback);
   }

   public void deliver(HDSearchSuggestCallback callback) {
      if(callback != null) {
         // Code 0 is shared with the empty caller; the two differ only in passing the stored model
         // instead of null.
         callback.onSuggestLoaded(0, this.model);
      }

   }
}
