/*
 * Holds a failed domain-capability lookup. The constructor captures the request id and error code,
 * and invoke casts the untyped callback to GetDomainCapabilityCallback and passes both to
 * onGetDomainCapabilityFail.
 */
package unnamed;

import com.tencent.assistant.module.GetDomainCapabilityEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetDomainCapabilityCallback;

public class DomainCapabilityFailCaller
  implements CallbackHelper.Caller
{
  final GetDomainCapabilityEngine engine;
  final int errorCode;
  final int requestId;

  public DomainCapabilityFailCaller(GetDomainCapabilityEngine engine, int requestId, int errorCode)
  {
    this.engine = engine;
    this.requestId = requestId;
    this.errorCode = errorCode;
  }

  @Override
  public void invoke(Object callback)
  {
    // If the callback is of another type, this cast throws ClassCastException.
    notifyCallback((GetDomainCapabilityCallback)callback);
  }

  public void notifyCallback(GetDomainCapabilityCallback callback)
  {
    callback.onGetDomainCapabilityFail(this.requestId, this.errorCode);
  }
}
