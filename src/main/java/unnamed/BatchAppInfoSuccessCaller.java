/*
 * Holds a loaded batch of app info. invoke casts the untyped callback to GetBatchAppInfoCallback
 * and reports the stored request id and list with result code 0.
 */
package unnamed;

import com.tencent.assistant.module.GetBatchAppInfoEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetBatchAppInfoCallback;

import java.util.List;

public class BatchAppInfoSuccessCaller
  implements CallbackHelper.Caller
{
  final List appInfoList;
  final GetBatchAppInfoEngine engine;
  final int requestId;

  public BatchAppInfoSuccessCaller(GetBatchAppInfoEngine engine, int requestId, List appInfoList)
  {
    this.engine = engine;
    this.requestId = requestId;
    // The list is kept by reference, not copied, so changes made to it before delivery reach the
    // callback.
    this.appInfoList = appInfoList;
  }

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((GetBatchAppInfoCallback)callback);
  }

  public void notifyCallback(GetBatchAppInfoCallback callback)
  {
    callback.onAppInfoLoaded(this.requestId, 0, this.appInfoList);
  }
}
