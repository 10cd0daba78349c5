/*
 * Holds a failed group-apps load. invoke casts the callback to GetGroupAppsCallback and reports
 * the request id, error code and hasMore flag.
 */
package unnamed;

import com.tencent.assistant.module.GetGroupAppsEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetGroupAppsCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GroupAppsFailCaller
  implements CallbackHelper.Caller
{
  final GetGroupAppsEngine engine;
  final int errorCode;
  final boolean hasMore;
  final int requestId;

  public GroupAppsFailCaller(GetGroupAppsEngine engine, int requestId, int errorCode, boolean hasMore)
  {
    this.engine = engine;
    this.requestId = requestId;
    this.errorCode = errorCode;
    this.hasMore = hasMore;
  }

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((GetGroupAppsCallback)callback);
  }

  public void notifyCallback(GetGroupAppsCallback callback)
  {
    LinkedHashMap groupMap = new LinkedHashMap();
    ArrayList appList = new ArrayList();
    // A new empty map and a new empty list are passed instead of null. The final-flag argument is
    // always true here, because this caller stores no final flag.
    callback.onGroupAppsLoaded(this.requestId, this.errorCode, this.hasMore, groupMap, appList, true);
  }
}
