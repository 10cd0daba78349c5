/*
 * Delivers a homepage result. invoke casts the callback, and notifyCallback reads hasMore and the
 * cookie from the engine at call time and passes them with the request id and app list.
 */
package unnamed;

import com.tencent.assistant.module.HomePageEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomepageEngineCallback;

import java.util.ArrayList;

public class HomepageCaller
  implements CallbackHelper.Caller
{
  ArrayList appList;
  HomePageEngine engine;
  int requestId;

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((HomepageEngineCallback)callback);
  }

  public void notifyCallback(HomepageEngineCallback callback)
  {
    callback.onHomepageLoaded(this.requestId, 0, HomePageEngine.isHasMore(this.engine), HomePageEngine.getCookie(this.engine), false, null, this.appList);
  }
}
