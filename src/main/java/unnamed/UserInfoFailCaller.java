/*
 * Holds a failed user-info request until delivery. The constructor keeps the sequence number, the
 * error code, and the request and response as generic JceStructs. invoke then casts the callback
 * and passes them to onGetUserInfoFail.
 */
package unnamed;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.module.GetUserInfoEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetUserInfoCallback;
import com.tencent.assistant.protocol.jce.GetUserInfoRequest;
import com.tencent.assistant.protocol.jce.GetUserInfoResponse;

public class UserInfoFailCaller
  implements CallbackHelper.Caller
{
  final GetUserInfoEngine engine;
  final int errorCode;
  final JceStruct request;
  final JceStruct response;
  final int seq;

  public UserInfoFailCaller(GetUserInfoEngine engine, int seq, int errorCode, JceStruct request, JceStruct response)
  {
    this.engine = engine;
    this.seq = seq;
    this.errorCode = errorCode;
    this.request = request;
    this.response = response;
  }

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((GetUserInfoCallback)callback);
  }

  public void notifyCallback(GetUserInfoCallback callback)
  {
    // The structs are downcast only here. A struct of another JceStruct type therefore fails with
    // ClassCastException at delivery, not at construction, while null passes through.
    callback.onGetUserInfoFail(this.seq, this.errorCode, (GetUserInfoRequest)this.request, (GetUserInfoResponse)this.response);
  }
}
