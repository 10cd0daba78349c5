/*
 * Holds a failed batch app-info request. The constructor captures the request id and error code,
 * and invoke casts the untyped callback to GetBatchAppInfoCallback and passes both to onFailed.
 */
package unnamed;

import com.tencent.assistant.module.GetBatchAppInfoEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetBatchAppInfoCallback;

public class BatchAppInfoFailCaller
  implements CallbackHelper.Caller
{
  final GetBatchAppInfoEngine engine;
  final int errorCode;
  final int requestId;

  public BatchAppInfoFailCaller(GetBatchAppInfoEngine engine, int requestId, int errorCode)
  {
    this.engine = engine;
    this.requestId = requestId;
    this.errorCode = errorCode;
  }

  @Override
  public void invoke(Object callback)
  {
    // If the callback is of any other type, this cast throws ClassCastException.
    notifyCallback((GetBatchAppInfoCallback)callback);
  }

  public void notifyCallback(GetBatchAppInfoCallback callback)
  {
    callback.onFailed(this.requestId, this.errorCode);
  }
}
