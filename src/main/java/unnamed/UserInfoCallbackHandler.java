/*
 * Reacts to user-info results. On success it stores the returned profile icon and nickname and
 * sends them as event 1092. On failure it clears the stored profile and sends event 1093. Both
 * events carry the sequence number in arg1.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.tencent.assistant.login.utils.LoginUtils;
import com.tencent.assistant.module.GetUserInfoEngine;
import com.tencent.assistant.module.callback.GetUserInfoCallback;
import com.tencent.assistant.protocol.jce.GetUserInfoRequest;
import com.tencent.assistant.protocol.jce.GetUserInfoResponse;

public class UserInfoCallbackHandler
  implements GetUserInfoCallback
{
  final GetUserInfoEngine engine;

  public UserInfoCallbackHandler(GetUserInfoEngine engine)
  {
    this.engine = engine;
  }

  @Override
  public void onGetUserInfoSuccess(int seq, GetUserInfoRequest request, GetUserInfoResponse response)
  {
    // When the request is null, nothing is saved or sent, even though the profile data comes from
    // the response.
    if (request != null)
    {
      LoginUtils.ProfileInfo profileInfo = new LoginUtils.ProfileInfo(response.profileIcon, response.nickName);
      LoginUtils.saveProfileInfo(profileInfo);
      Message msg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
      msg.obj = profileInfo;
      msg.arg1 = seq;
      Log.d("UserInfoLog", "UI_EVENT_GET_USERINFO_SUCCESS---profile = " + profileInfo.profileIcon + " nickName = " + profileInfo.nickName);
      msg.what = 1092;
      AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
    }
  }

  @Override
  public void onGetUserInfoFail(int seq, int errorCode, GetUserInfoRequest request, GetUserInfoResponse response)
  {
    // Saving null replaces any stored profile, so after a failure no earlier profile remains
    // stored.
    LoginUtils.saveProfileInfo(null);
    Message msg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
    msg.what = 1093;
    msg.arg1 = seq;
    Log.d("UserInfoLog", "UI_EVENT_GET_USERINFO_FAIL errorCode=" + errorCode);
    AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
  }
}
