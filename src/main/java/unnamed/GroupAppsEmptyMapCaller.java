package unnamed;

import com.tencent.assistant.module.GetGroupAppsEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetGroupAppsCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Delivers grouped apps with no group map.
 */
public class GroupAppsEmptyMapCaller
  implements CallbackHelper.Caller
{
  final ArrayList appList;
  final boolean hasMore;
  final GetGroupAppsEngine engine;
  final boolean isFinal;
  final int requestId;

  public GroupAppsEmptyMapCaller(GetGroupAppsEngine paramGetGroupAppsEngine, int paramInt, boolean paramBoolean1, ArrayList paramArrayList, boolean paramBoolean2)
  {
    this.engine = paramGetGroupAppsEngine;
    this.requestId = paramInt;
    this.hasMore = paramBoolean1;
    this.appList = paramArrayList;
    this.isFinal = paramBoolean2;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetGroupAppsCallback)paramObject);
  }

  public void notifyCallback(GetGroupAppsCallback paramGetGroupAppsCallback)
  {
    // A new empty map is made on each call, so listeners never get null for the groups and never
    // share one map.
    LinkedHashMap localLinkedHashMap = new LinkedHashMap();
    paramGetGroupAppsCallback.onGroupAppsLoaded(this.requestId, 0, this.hasMore, localLinkedHashMap, this.appList, this.isFinal);
  }
}
