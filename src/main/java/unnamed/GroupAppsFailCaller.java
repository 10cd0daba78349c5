package unnamed;

import com.tencent.assistant.module.GetGroupAppsEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetGroupAppsCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Delivers a grouped apps failure.
 */
public class GroupAppsFailCaller
  implements CallbackHelper.Caller
{
  final GetGroupAppsEngine engine;
  final int errorCode;
  final boolean hasMore;
  final int requestId;

  public GroupAppsFailCaller(GetGroupAppsEngine paramGetGroupAppsEngine, int paramInt1, int paramInt2, boolean paramBoolean)
  {
    this.engine = paramGetGroupAppsEngine;
    this.requestId = paramInt1;
    this.errorCode = paramInt2;
    this.hasMore = paramBoolean;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetGroupAppsCallback)paramObject);
  }

  public void notifyCallback(GetGroupAppsCallback paramGetGroupAppsCallback)
  {
    // A new empty map and list are made on each call, so listeners never get null on errors. The
    // final flag is always true.
    LinkedHashMap localLinkedHashMap = new LinkedHashMap();
    ArrayList localArrayList = new ArrayList();
    paramGetGroupAppsCallback.onGroupAppsLoaded(this.requestId, this.errorCode, this.hasMore, localLinkedHashMap, localArrayList, true);
  }
}
