package unnamed;

import com.tencent.assistant.js.JsBridge;
import com.tencent.assistant.module.GetDomainCapabilityEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetDomainCapabilityCallback;
import com.tencent.assistant.protocol.jce.GetDomainCapabilityResponse;

/**
 * Delivers domain capabilities to a GetDomainCapabilityCallback.
 */
public class DomainCapabilitySuccessCaller
  implements CallbackHelper.Caller
{
  final GetDomainCapabilityEngine engine;
  final GetDomainCapabilityResponse response;
  final int taskId;

  public DomainCapabilitySuccessCaller(GetDomainCapabilityEngine paramGetDomainCapabilityEngine, GetDomainCapabilityResponse paramGetDomainCapabilityResponse, int paramInt)
  {
    this.engine = paramGetDomainCapabilityEngine;
    this.response = paramGetDomainCapabilityResponse;
    this.taskId = paramInt;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetDomainCapabilityCallback)paramObject);
  }

  public void notifyCallback(GetDomainCapabilityCallback paramGetDomainCapabilityCallback)
  {
    JsBridge.AuthrizationInfo localAuthrizationInfo = null;
    // Only a non-null response with retCode 0 is turned into authorization info.
    if ((this.response != null) && (this.response.retCode == 0))
      localAuthrizationInfo = new JsBridge.AuthrizationInfo(this.response.capabilities, this.response.authDetail);
    // Any other response gives the listener no call at all, neither success nor fail.
    if (localAuthrizationInfo != null)
      paramGetDomainCapabilityCallback.onGetDomainCapabilitySuccess(this.taskId, 0, localAuthrizationInfo);
  }
}
