/*
 * Holds a failed simple app-info lookup. The constructor captures the request id and error code,
 * and invoke casts the untyped callback to GetSimpleAppInfoCallback and passes both to
 * onGetAppInfoFail.
 */
package unnamed;

import com.tencent.assistant.module.GetSimpleAppInfoEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetSimpleAppInfoCallback;

public class SimpleAppInfoFailCaller
  implements CallbackHelper.Caller
{
  final GetSimpleAppInfoEngine engine;
  final int errorCode;
  final int requestId;

  public SimpleAppInfoFailCaller(GetSimpleAppInfoEngine engine, int requestId, int errorCode)
  {
    this.engine = engine;
    this.requestId = requestId;
    this.errorCode = errorCode;
  }

  @Override
  public void invoke(Object callback)
  {
    // If the callback is of another type, this cast throws ClassCastException.
    notifyCallback((GetSimpleAppInfoCallback)callback);
  }

  public void notifyCallback(GetSimpleAppInfoCallback callback)
  {
    callback.onGetAppInfoFail(this.requestId, this.errorCode);
  }
}
