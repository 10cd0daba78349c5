/*
 * Holds a successful verify-code result until delivery. The constructor captures the request id
 * and the code, and invoke casts the untyped callback and reports them with result code 0.
 */
package unnamed;

import com.tencent.assistant.module.GetAppVerifyCodeEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetAppVerifyCodeCallback;

public class AppVerifyCodeCaller
  implements CallbackHelper.Caller
{
  final GetAppVerifyCodeEngine engine;
  final int requestId;
  final String verifyCode;

  public AppVerifyCodeCaller(GetAppVerifyCodeEngine engine, int requestId, String verifyCode)
  {
    this.engine = engine;
    this.requestId = requestId;
    this.verifyCode = verifyCode;
  }

  @Override
  public void invoke(Object callback)
  {
    // If the callback is not a GetAppVerifyCodeCallback, this cast throws ClassCastException.
    notifyCallback((GetAppVerifyCodeCallback)callback);
  }

  public void notifyCallback(GetAppVerifyCodeCallback callback)
  {
    callback.onVerifyCodeReceived(this.requestId, 0, this.verifyCode);
  }
}
