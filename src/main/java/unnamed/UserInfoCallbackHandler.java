package unnamed;

import android.os.Message;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.tencent.assistant.login.utils.LoginUtils;
import com.tencent.assistant.module.GetUserInfoEngine;
import com.tencent.assistant.module.callback.GetUserInfoCallback;
import com.tencent.assistant.protocol.jce.GetUserInfoRequest;
import com.tencent.assistant.protocol.jce.GetUserInfoResponse;

/**
 * Turns user info results into saved profile state and dispatcher events.
 */
public class UserInfoCallbackHandler
  implements GetUserInfoCallback
{
  final GetUserInfoEngine engine;

  public UserInfoCallbackHandler(GetUserInfoEngine paramGetUserInfoEngine)
  {
    this.engine = paramGetUserInfoEngine;
  }

  @Override
  public void onGetUserInfoSuccess(int paramInt1, GetUserInfoRequest paramGetUserInfoRequest, GetUserInfoResponse paramGetUserInfoResponse)
  {
    // Nothing happens when the request is null. Otherwise the response must be non-null, since its
    // fields are read directly.
    if (paramGetUserInfoRequest != null)
    {
      LoginUtils.ProfileInfo localProfileInfo = new LoginUtils.ProfileInfo(paramGetUserInfoResponse.profileIcon, paramGetUserInfoResponse.nickName);
      // The profile is saved before event 1092 is sent, so listeners reading the stored profile
      // see the new values.
      LoginUtils.saveProfileInfo(localProfileInfo);
      Message localMessage = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
      localMessage.obj = localProfileInfo;
      // arg1 carries the sequence number so listeners can match the event to their request.
      localMessage.arg1 = paramInt1;
      Log.d("UserInfoLog", "UI_EVENT_GET_USERINFO_SUCCESS---profile = " + localProfileInfo.profileIcon + " nickName = " + localProfileInfo.nickName);
      localMessage.what = 1092;
      AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(localMessage);
    }
  }

  @Override
  public void onGetUserInfoFail(int paramInt1, int paramInt2, GetUserInfoRequest paramGetUserInfoRequest, GetUserInfoResponse paramGetUserInfoResponse)
  {
    // The stored profile is cleared before event 1093 is sent. The error code is only logged and
    // never put in the message.
    LoginUtils.saveProfileInfo(null);
    Message localMessage = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
    localMessage.what = 1093;
    localMessage.arg1 = paramInt1;
    Log.d("UserInfoLog", "UI_EVENT_GET_USERINFO_FAIL errorCode=" + paramInt2);
    AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(localMessage);
  }
}
