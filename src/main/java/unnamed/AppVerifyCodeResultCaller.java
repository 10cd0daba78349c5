/*
 * Holds a verify-code outcome that has a result code but no code text. invoke casts the callback
 * and reports the stored request id and result code, with an empty string in the code position.
 */
package unnamed;

import com.tencent.assistant.module.GetAppVerifyCodeEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetAppVerifyCodeCallback;

public class AppVerifyCodeResultCaller
  implements CallbackHelper.Caller
{
  final GetAppVerifyCodeEngine engine;
  final int requestId;
  final int resultCode;

  public AppVerifyCodeResultCaller(GetAppVerifyCodeEngine engine, int requestId, int resultCode)
  {
    this.engine = engine;
    this.requestId = requestId;
    this.resultCode = resultCode;
  }

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((GetAppVerifyCodeCallback)callback);
  }

  public void notifyCallback(GetAppVerifyCodeCallback callback)
  {
    // The code argument is an empty string, not null.
    callback.onVerifyCodeReceived(this.requestId, this.resultCode, "");
  }
}
