/*
 * Holds one loaded author-app-list page until delivery. The constructor captures the request id,
 * hasMore flag, list and final flag, and invoke casts the callback and reports them with result
 * code 0.
 */
package unnamed;

import com.tencent.assistant.module.GetAuthorAppListEngine;
import com.tencent.assistant.module.callback.AuthorAppListCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

import java.util.ArrayList;

public class AuthorAppListSuccessCaller
  implements CallbackHelper.Caller
{
  final ArrayList appList;
  final boolean hasMore;
  final GetAuthorAppListEngine engine;
  final boolean isFinal;
  final int requestId;

  public AuthorAppListSuccessCaller(GetAuthorAppListEngine engine, int requestId, boolean hasMore, ArrayList appList, boolean isFinal)
  {
    this.engine = engine;
    this.requestId = requestId;
    this.hasMore = hasMore;
    this.appList = appList;
    this.isFinal = isFinal;
  }

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((AuthorAppListCallback)callback);
  }

  public void notifyCallback(AuthorAppListCallback callback)
  {
    // The cookie is read from the engine when notifyCallback runs, not at construction, so
    // listeners get whatever getAuthorAppsCookie returns at delivery time.
    callback.onAuthorAppsLoaded(this.requestId, 0, this.hasMore, this.appList, this.isFinal, GetAuthorAppListEngine.getAuthorAppsCookie(this.engine));
  }
}
