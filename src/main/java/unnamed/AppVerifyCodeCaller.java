package unnamed;

import com.tencent.assistant.module.GetAppVerifyCodeEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetAppVerifyCodeCallback;

/**
 * Delivers a received verify code to a GetAppVerifyCodeCallback.
 */
public class AppVerifyCodeCaller
  implements CallbackHelper.Caller
{
  final GetAppVerifyCodeEngine engine;
  final int requestId;
  final String verifyCode;

  public AppVerifyCodeCaller(GetAppVerifyCodeEngine paramGetAppVerifyCodeEngine, int paramInt, String paramString)
  {
    this.engine = paramGetAppVerifyCodeEngine;
    this.requestId = paramInt;
    this.verifyCode = paramString;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetAppVerifyCodeCallback)paramObject);
  }

  public void notifyCallback(GetAppVerifyCodeCallback paramGetAppVerifyCodeCallback)
  {
    // The result code is always 0 here. AppVerifyCodeResultCaller carries nonzero results with an
    // empty code.
    paramGetAppVerifyCodeCallback.onVerifyCodeReceived(this.requestId, 0, this.verifyCode);
  }
}
