package unnamed;

import com.tencent.assistant.module.GetSimpleAppInfoEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetSimpleAppInfoCallback;

/**
 * Delivers a simple app info failure.
 */
public class SimpleAppInfoFailCaller
  implements CallbackHelper.Caller
{
  final GetSimpleAppInfoEngine engine;
  final int errorCode;
  final int requestId;

  public SimpleAppInfoFailCaller(GetSimpleAppInfoEngine paramGetSimpleAppInfoEngine, int paramInt1, int paramInt2)
  {
    this.engine = paramGetSimpleAppInfoEngine;
    this.requestId = paramInt1;
    this.errorCode = paramInt2;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetSimpleAppInfoCallback)paramObject);
  }

  public void notifyCallback(GetSimpleAppInfoCallback paramGetSimpleAppInfoCallback)
  {
    // Failures go to onGetAppInfoFail with the request id and error code, not to the success
    // method.
    paramGetSimpleAppInfoCallback.onGetAppInfoFail(this.requestId, this.errorCode);
  }
}
