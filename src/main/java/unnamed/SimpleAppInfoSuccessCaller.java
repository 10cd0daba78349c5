/*
 * Holds a loaded simple app detail. invoke casts the untyped callback to GetSimpleAppInfoCallback
 * and reports the stored request id and detail with result code 0 through onGetAppInfoSuccess.
 */
package unnamed;

import com.tencent.assistant.module.GetSimpleAppInfoEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetSimpleAppInfoCallback;
import com.tencent.assistant.protocol.jce.AppSimpleDetail;

public class SimpleAppInfoSuccessCaller
  implements CallbackHelper.Caller
{
  final AppSimpleDetail appDetail;
  final GetSimpleAppInfoEngine engine;
  final int requestId;

  public SimpleAppInfoSuccessCaller(GetSimpleAppInfoEngine engine, int requestId, AppSimpleDetail appDetail)
  {
    this.engine = engine;
    this.requestId = requestId;
    // The detail is passed on as given, with no null check, so a null detail reaches the callback.
    this.appDetail = appDetail;
  }

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((GetSimpleAppInfoCallback)callback);
  }

  public void notifyCallback(GetSimpleAppInfoCallback callback)
  {
    callback.onGetAppInfoSuccess(this.requestId, 0, this.appDetail);
  }
}
