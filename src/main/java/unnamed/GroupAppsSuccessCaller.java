/*
 * Holds grouped apps that have no request id. invoke casts the callback to GetGroupAppsCallback
 * and reports the hasMore flag, group map, app list and final flag with result code 0.
 */
package unnamed;

import com.tencent.assistant.module.GetGroupAppsEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetGroupAppsCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GroupAppsSuccessCaller
  implements CallbackHelper.Caller
{
  final ArrayList appList;
  final LinkedHashMap groupMap;
  final boolean hasMore;
  final GetGroupAppsEngine engine;
  final boolean isFinal;

  public GroupAppsSuccessCaller(GetGroupAppsEngine engine, boolean hasMore, LinkedHashMap groupMap, ArrayList appList, boolean isFinal)
  {
    this.engine = engine;
    this.hasMore = hasMore;
    this.groupMap = groupMap;
    this.appList = appList;
    this.isFinal = isFinal;
  }

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((GetGroupAppsCallback)callback);
  }

  public void notifyCallback(GetGroupAppsCallback callback)
  {
    // With no stored request id, -1 is passed as the id. GroupAppsPageCaller, by contrast, passes
    // its own request id.
    callback.onGroupAppsLoaded(-1, 0, this.hasMore, this.groupMap, this.appList, this.isFinal);
  }
}
