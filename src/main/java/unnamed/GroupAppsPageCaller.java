/*
 * Holds one loaded page of grouped apps. The constructor captures the request id, hasMore flag,
 * group map, app list and final flag, and invoke casts the untyped callback and reports them all
 * with result code 0.
 */
package unnamed;

import com.tencent.assistant.module.GetGroupAppsEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetGroupAppsCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GroupAppsPageCaller
  implements CallbackHelper.Caller
{
  final ArrayList appList;
  final LinkedHashMap groupMap;
  final boolean hasMore;
  final GetGroupAppsEngine engine;
  final boolean isFinal;
  final int requestId;

  public GroupAppsPageCaller(GetGroupAppsEngine engine, int requestId, boolean hasMore, LinkedHashMap groupMap, ArrayList appList, boolean isFinal)
  {
    this.engine = engine;
    this.requestId = requestId;
    this.hasMore = hasMore;
    // The map and list are kept by reference, not copied. The callback therefore receives the
    // caller's own collections, including any changes made before delivery.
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
    callback.onGroupAppsLoaded(this.requestId, 0, this.hasMore, this.groupMap, this.appList, this.isFinal);
  }
}
