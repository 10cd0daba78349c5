/*
 * Holds a failed author-app-list load until delivery. invoke casts the callback to
 * AuthorAppListCallback and reports the request id, error code and hasMore flag. It passes null
 * for the list and the cookie, and false for the final flag.
 */
package unnamed;

import com.tencent.assistant.module.GetAuthorAppListEngine;
import com.tencent.assistant.module.callback.AuthorAppListCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

public class AuthorAppListFailCaller
  implements CallbackHelper.Caller
{
  final int errorCode;
  final boolean hasMore;
  final GetAuthorAppListEngine engine;
  final int requestId;

  public AuthorAppListFailCaller(GetAuthorAppListEngine engine, int requestId, int errorCode, boolean hasMore)
  {
    this.engine = engine;
    this.requestId = requestId;
    this.errorCode = errorCode;
    this.hasMore = hasMore;
  }

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((AuthorAppListCallback)callback);
  }

  public void notifyCallback(AuthorAppListCallback callback)
  {
    callback.onAuthorAppsLoaded(this.requestId, this.errorCode, this.hasMore, null, false, null);
  }
}
