package unnamed;

import com.tencent.assistant.module.GetBatchAppInfoEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetBatchAppInfoCallback;

import java.util.List;

/**
 * Delivers a batch app info list to a GetBatchAppInfoCallback.
 */
public class BatchAppInfoSuccessCaller
  implements CallbackHelper.Caller
{
  final List appInfoList;
  final GetBatchAppInfoEngine engine;
  final int requestId;

  public BatchAppInfoSuccessCaller(GetBatchAppInfoEngine paramGetBatchAppInfoEngine, int paramInt, List paramList)
  {
    this.engine = paramGetBatchAppInfoEngine;
    this.requestId = paramInt;
    this.appInfoList = paramList;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetBatchAppInfoCallback)paramObject);
  }

  public void notifyCallback(GetBatchAppInfoCallback paramGetBatchAppInfoCallback)
  {
    // The result is always 0. The list is passed as given, so a null list reaches the listener
    // unchanged.
    paramGetBatchAppInfoCallback.onAppInfoLoaded(this.requestId, 0, this.appInfoList);
  }
}
