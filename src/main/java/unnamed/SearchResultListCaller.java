/*
 * Delivers search results to one listener: invoke casts the untyped callback, and deliver forwards
 * the stored code, fromCache, hasMore and result list, with the page argument fixed at 0.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HDSearchResultCallback;
import com.tencent.qqappmarket.hd.module.HDSearchResultEngine;

import java.util.ArrayList;

public class SearchResultListCaller implements CallbackHelper.Caller {
   final HDSearchResultEngine engine;
   final int code;
   final boolean fromCache;
   final boolean hasMore;
   final ArrayList results;

   public SearchResultListCaller(HDSearchResultEngine engine, int code, boolean fromCache, boolean hasMore, ArrayList results) {
      this.engine = engine;
      this.code = code;
      this.fromCache = fromCache;
      this.hasMore = hasMore;
      this.results = results;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HDSearchResultCallback)callback);
   }

   public void deliver(HDSearchResultCallback callback) {
      // hasMore is the value captured at construction, whereas SearchResultPageCaller reads it
      // from the engine at delivery time.
      callback.onSearchResultLoaded(this.code, 0, this.fromCache, this.hasMore, this.results);
   }
}
