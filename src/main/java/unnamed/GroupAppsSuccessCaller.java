package unnamed;

import com.tencent.assistant.module.GetGroupAppsEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetGroupAppsCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Delivers grouped apps without a request id.
 */
public class GroupAppsSuccessCaller
  implements CallbackHelper.Caller
{
  final ArrayList appList;
  final LinkedHashMap groupMap;
  final boolean hasMore;
  final GetGroupAppsEngine engine;
  final boolean isFinal;

  public GroupAppsSuccessCaller(GetGroupAppsEngine paramGetGroupAppsEngine, boolean paramBoolean1, LinkedHashMap paramLinkedHashMap, ArrayList paramArrayList, boolean paramBoolean2)
  {
    this.engine = paramGetGroupAppsEngine;
    this.hasMore = paramBoolean1;
    this.groupMap = paramLinkedHashMap;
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
    // The request id is always -1 and the result always 0. The map and list pass through as given.
    paramGetGroupAppsCallback.onGroupAppsLoaded(-1, 0, this.hasMore, this.groupMap, this.appList, this.isFinal);
  }
}
