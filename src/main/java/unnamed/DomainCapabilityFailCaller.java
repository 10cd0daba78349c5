package unnamed;

import com.tencent.assistant.module.GetDomainCapabilityEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetDomainCapabilityCallback;

/**
 * Delivers a domain capability failure.
 */
public class DomainCapabilityFailCaller
  implements CallbackHelper.Caller
{
  final GetDomainCapabilityEngine engine;
  final int errorCode;
  final int requestId;

  public DomainCapabilityFailCaller(GetDomainCapabilityEngine paramGetDomainCapabilityEngine, int paramInt1, int paramInt2)
  {
    this.engine = paramGetDomainCapabilityEngine;
    this.requestId = paramInt1;
    this.errorCode = paramInt2;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetDomainCapabilityCallback)paramObject);
  }

  public void notifyCallback(GetDomainCapabilityCallback paramGetDomainCapabilityCallback)
  {
    // Failures go to onGetDomainCapabilityFail with the request id and error code, not to the
    // success method.
    paramGetDomainCapabilityCallback.onGetDomainCapabilityFail(this.requestId, this.errorCode);
  }
}
