package unnamed;

import com.tencent.assistant.module.GetAppVerifyCodeEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetAppVerifyCodeCallback;

/**
 * Delivers a verify code result without a code.
 */
public class AppVerifyCodeResultCaller
  implements CallbackHelper.Caller
{
  final GetAppVerifyCodeEngine engine;
  final int requestId;
  final int resultCode;

  public AppVerifyCodeResultCaller(GetAppVerifyCodeEngine paramGetAppVerifyCodeEngine, int paramInt1, int paramInt2)
  {
    this.engine = paramGetAppVerifyCodeEngine;
    this.requestId = paramInt1;
    this.resultCode = paramInt2;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetAppVerifyCodeCallback)paramObject);
  }

  public void notifyCallback(GetAppVerifyCodeCallback paramGetAppVerifyCodeCallback)
  {
    // The code is an empty string, never null, so listeners can read it without a null check.
    paramGetAppVerifyCodeCallback.onVerifyCodeReceived(this.requestId, this.resultCode, "");
  }
}
