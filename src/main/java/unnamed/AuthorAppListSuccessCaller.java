package unnamed;

import com.tencent.assistant.module.GetAuthorAppListEngine;
import com.tencent.assistant.module.callback.AuthorAppListCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

import java.util.ArrayList;

/**
 * Delivers a loaded author app list to an AuthorAppListCallback. invoke throws ClassCastException
 * for any other listener type.
 */
public class AuthorAppListSuccessCaller
  implements CallbackHelper.Caller
{
  final ArrayList appList;
  final boolean hasMore;
  final GetAuthorAppListEngine engine;
  final boolean isFinal;
  final int requestId;

  public AuthorAppListSuccessCaller(GetAuthorAppListEngine paramGetAuthorAppListEngine, int paramInt, boolean paramBoolean1, ArrayList paramArrayList, boolean paramBoolean2)
  {
    this.engine = paramGetAuthorAppListEngine;
    this.requestId = paramInt;
    this.hasMore = paramBoolean1;
    this.appList = paramArrayList;
    this.isFinal = paramBoolean2;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((AuthorAppListCallback)paramObject);
  }

  public void notifyCallback(AuthorAppListCallback paramAuthorAppListCallback)
  {
    // The result is always 0. The cookie is read from the engine when invoked, not when this
    // caller is built.
    paramAuthorAppListCallback.onAuthorAppsLoaded(this.requestId, 0, this.hasMore, this.appList, this.isFinal, GetAuthorAppListEngine.getAuthorAppsCookie(this.engine));
  }
}
