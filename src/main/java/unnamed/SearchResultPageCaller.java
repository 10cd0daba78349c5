/*
 * Reports a search outcome with no result list: deliver passes the stored code, page and
 * fromCache, the engine's hasMore flag as read when the listener is called, and null results.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HDSearchResultCallback;
import com.tencent.qqappmarket.hd.module.HDSearchResultEngine;

public class SearchResultPageCaller implements CallbackHelper.Caller {
   final HDSearchResultEngine engine;
   final int code;
   final int page;
   final boolean fromCache;

   public SearchResultPageCaller(HDSearchResultEngine engine, int code, int page, boolean fromCache) {
      this.engine = engine;
      this.code = code;
      this.page = page;
      this.fromCache = fromCache;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HDSearchResultCallback)callback);
   }

   public void deliver(HDSearchResultCallback callback) {
      callback.onSearchResultLoaded(this.code, this.page, this.fromCache, HDSearchResultEngine.hasMore(this.engine), null);
   }
}
