package unnamed;

import com.tencent.assistant.module.GetBatchAppInfoEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetBatchAppInfoCallback;

/**
 * Delivers a batch app info failure.
 */
public class BatchAppInfoFailCaller
  implements CallbackHelper.Caller
{
  final GetBatchAppInfoEngine engine;
  final int errorCode;
  final int requestId;

  public BatchAppInfoFailCaller(GetBatchAppInfoEngine paramGetBatchAppInfoEngine, int paramInt1, int paramInt2)
  {
    this.engine = paramGetBatchAppInfoEngine;
    this.requestId = paramInt1;
    this.errorCode = paramInt2;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetBatchAppInfoCallback)paramObject);
  }

  public void notifyCallback(GetBatchAppInfoCallback paramGetBatchAppInfoCallback)
  {
    // Failures go to onFailed, not onAppInfoLoaded, with the request id and error code.
    paramGetBatchAppInfoCallback.onFailed(this.requestId, this.errorCode);
  }
}
