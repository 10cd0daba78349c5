/*
 * Holds a group-apps page that has an app list but no groups. invoke casts the callback, and
 * notifyCallback reports the request id, hasMore flag, list and final flag with result code 0.
 */
package unnamed;

import com.tencent.assistant.module.GetGroupAppsEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetGroupAppsCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GroupAppsEmptyMapCaller
  implements CallbackHelper.Caller
{
  final ArrayList appList;
  final boolean hasMore;
  final GetGroupAppsEngine engine;
  final boolean isFinal;
  final int requestId;

  public GroupAppsEmptyMapCaller(GetGroupAppsEngine engine, int requestId, boolean hasMore, ArrayList appList, boolean isFinal)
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
    notifyCallback((GetGroupAppsCallback)callback);
  }

  public void notifyCallback(GetGroupAppsCallback callback)
  {
    // A new empty LinkedHashMap is passed instead of null, so the group argument that listeners
    // receive is never null.
    LinkedHashMap groupMap = new LinkedHashMap();
    callback.onGroupAppsLoaded(this.requestId, 0, this.hasMore, groupMap, this.appList, this.isFinal);
  }
}
