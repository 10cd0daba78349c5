package unnamed;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.module.GetUserInfoEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetUserInfoCallback;
import com.tencent.assistant.protocol.jce.GetUserInfoRequest;
import com.tencent.assistant.protocol.jce.GetUserInfoResponse;

/**
 * Delivers user info success to a GetUserInfoCallback.
 */
public class UserInfoSuccessCaller
  implements CallbackHelper.Caller
{
  final GetUserInfoEngine engine;
  final JceStruct request;
  final GetUserInfoResponse response;
  final int seq;

  public UserInfoSuccessCaller(GetUserInfoEngine paramGetUserInfoEngine, int paramInt, JceStruct paramJceStruct, GetUserInfoResponse paramGetUserInfoResponse)
  {
    this.engine = paramGetUserInfoEngine;
    this.seq = paramInt;
    this.request = paramJceStruct;
    this.response = paramGetUserInfoResponse;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetUserInfoCallback)paramObject);
  }

  public void notifyCallback(GetUserInfoCallback paramGetUserInfoCallback)
  {
    // The request is kept as a JceStruct and cast here. Any type other than GetUserInfoRequest
    // throws ClassCastException at invoke time.
    paramGetUserInfoCallback.onGetUserInfoSuccess(this.seq, (GetUserInfoRequest)this.request, this.response);
  }
}
