/*
 * Holds a successful user-info result. invoke casts the callback to GetUserInfoCallback and passes
 * the sequence number, the request cast from JceStruct, and the typed response to
 * onGetUserInfoSuccess.
 */
package unnamed;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.module.GetUserInfoEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetUserInfoCallback;
import com.tencent.assistant.protocol.jce.GetUserInfoRequest;
import com.tencent.assistant.protocol.jce.GetUserInfoResponse;

public class UserInfoSuccessCaller
  implements CallbackHelper.Caller
{
  final GetUserInfoEngine engine;
  final JceStruct request;
  final GetUserInfoResponse response;
  final int seq;

  public UserInfoSuccessCaller(GetUserInfoEngine engine, int seq, JceStruct request, GetUserInfoResponse response)
  {
    this.engine = engine;
    this.seq = seq;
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
    // When the callback is UserInfoCallbackHandler, a null request here makes it skip both saving
    // and sending.
    callback.onGetUserInfoSuccess(this.seq, (GetUserInfoRequest)this.request, this.response);
  }
}
