/*
 * Turns a domain-capability response into JsBridge authorization info and delivers it. invoke
 * casts the callback, and notifyCallback builds the authorization from the response's capabilities
 * and authDetail. It does so only when the response is non-null and its retCode is 0.
 */
package unnamed;

import com.tencent.assistant.js.JsBridge;
import com.tencent.assistant.module.GetDomainCapabilityEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetDomainCapabilityCallback;
import com.tencent.assistant.protocol.jce.GetDomainCapabilityResponse;

public class DomainCapabilitySuccessCaller
  implements CallbackHelper.Caller
{
  final GetDomainCapabilityEngine engine;
  final GetDomainCapabilityResponse response;
  final int taskId;

  public DomainCapabilitySuccessCaller(GetDomainCapabilityEngine engine, GetDomainCapabilityResponse response, int taskId)
  {
    this.engine = engine;
    this.response = response;
    this.taskId = taskId;
  }

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((GetDomainCapabilityCallback)callback);
  }

  public void notifyCallback(GetDomainCapabilityCallback callback)
  {
    JsBridge.AuthrizationInfo authInfo = null;
    if ((this.response != null) && (this.response.retCode == 0))
      authInfo = new JsBridge.AuthrizationInfo(this.response.capabilities, this.response.authDetail);
    // If the response is null or has a nonzero retCode, no callback method runs at all. For
    // example, retCode 1 leaves the listener uncalled.
    if (authInfo != null)
      callback.onGetDomainCapabilitySuccess(this.taskId, 0, authInfo);
  }
}
