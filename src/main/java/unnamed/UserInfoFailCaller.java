package unnamed;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.module.GetUserInfoEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetUserInfoCallback;
import com.tencent.assistant.protocol.jce.GetUserInfoRequest;
import com.tencent.assistant.protocol.jce.GetUserInfoResponse;

/**
 * Delivers user info failure.
 */
public class UserInfoFailCaller
  implements CallbackHelper.Caller
{
  final GetUserInfoEngine engine;
  final int errorCode;
  final JceStruct request;
  final JceStruct response;
  final int seq;

  public UserInfoFailCaller(GetUserInfoEngine paramGetUserInfoEngine, int paramInt1, int paramInt2, JceStruct paramJceStruct1, JceStruct paramJceStruct2)
  {
    this.engine = paramGetUserInfoEngine;
    this.seq = paramInt1;
    this.errorCode = paramInt2;
    this.request = paramJceStruct1;
    this.response = paramJceStruct2;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetUserInfoCallback)paramObject);
  }

  public void notifyCallback(GetUserInfoCallback paramGetUserInfoCallback)
  {
    // Both structs are cast at invoke time. Null passes the casts, but other types throw
    // ClassCastException.
    paramGetUserInfoCallback.onGetUserInfoFail(this.seq, this.errorCode, (GetUserInfoRequest)this.request, (GetUserInfoResponse)this.response);
  }
}
