package unnamed;

import com.tencent.assistant.module.GetAuthorAppListEngine;
import com.tencent.assistant.module.callback.AuthorAppListCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

/**
 * Delivers an author app list failure.
 */
public class AuthorAppListFailCaller
  implements CallbackHelper.Caller
{
  final int errorCode;
  final boolean hasMore;
  final GetAuthorAppListEngine engine;
  final int requestId;

  public AuthorAppListFailCaller(GetAuthorAppListEngine paramGetAuthorAppListEngine, int paramInt1, int paramInt2, boolean paramBoolean)
  {
    this.engine = paramGetAuthorAppListEngine;
    this.requestId = paramInt1;
    this.errorCode = paramInt2;
    this.hasMore = paramBoolean;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((AuthorAppListCallback)paramObject);
  }

  public void notifyCallback(AuthorAppListCallback paramAuthorAppListCallback)
  {
    // The list and cookie are null and the final flag is false, so listeners must handle a null
    // list on errors.
    paramAuthorAppListCallback.onAuthorAppsLoaded(this.requestId, this.errorCode, this.hasMore, null, false, null);
  }
}
