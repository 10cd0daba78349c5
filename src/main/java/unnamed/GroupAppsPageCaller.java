package unnamed;

import com.tencent.assistant.module.GetGroupAppsEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetGroupAppsCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Delivers one page of grouped apps for a request.
 */
public class GroupAppsPageCaller
  implements CallbackHelper.Caller
{
  final ArrayList appList;
  final LinkedHashMap groupMap;
  final boolean hasMore;
  final GetGroupAppsEngine engine;
  final boolean isFinal;
  final int requestId;

  public GroupAppsPageCaller(GetGroupAppsEngine paramGetGroupAppsEngine, int paramInt, boolean paramBoolean1, LinkedHashMap paramLinkedHashMap, ArrayList paramArrayList, boolean paramBoolean2)
  {
    this.engine = paramGetGroupAppsEngine;
    this.requestId = paramInt;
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
    // The result is always 0. The request id, more flag, map, list and final flag pass through as
    // given.
    paramGetGroupAppsCallback.onGroupAppsLoaded(this.requestId, 0, this.hasMore, this.groupMap, this.appList, this.isFinal);
  }
}
