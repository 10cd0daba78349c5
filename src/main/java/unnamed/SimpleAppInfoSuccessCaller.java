package unnamed;

import com.tencent.assistant.module.GetSimpleAppInfoEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetSimpleAppInfoCallback;
import com.tencent.assistant.protocol.jce.AppSimpleDetail;

/**
 * Delivers simple app details to a GetSimpleAppInfoCallback.
 */
public class SimpleAppInfoSuccessCaller
  implements CallbackHelper.Caller
{
  final AppSimpleDetail appDetail;
  final GetSimpleAppInfoEngine engine;
  final int requestId;

  public SimpleAppInfoSuccessCaller(GetSimpleAppInfoEngine paramGetSimpleAppInfoEngine, int paramInt, AppSimpleDetail paramAppSimpleDetail)
  {
    this.engine = paramGetSimpleAppInfoEngine;
    this.requestId = paramInt;
    this.appDetail = paramAppSimpleDetail;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetSimpleAppInfoCallback)paramObject);
  }

  public void notifyCallback(GetSimpleAppInfoCallback paramGetSimpleAppInfoCallback)
  {
    // The result is always 0. appDetail is passed as given, so a null detail reaches
    // onGetAppInfoSuccess unchanged.
    paramGetSimpleAppInfoCallback.onGetAppInfoSuccess(this.requestId, 0, this.appDetail);
  }
}
