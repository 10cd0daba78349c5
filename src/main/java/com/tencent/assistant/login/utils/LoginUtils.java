/*
 * Keeps the login ticket (uin, user id, sig, refresh token) and the cached profile (nickname, icon
 * URL) in the app's private "ticket" SharedPreferences, and reads them back with empty-string or 0
 * defaults. checkLoginValid turns expired-identity return codes into a logout followed by a new
 * mobile QQ login request. getProfileInfo reads the cached profile and, if nothing is cached while
 * logged in, starts a user-info refresh only the first time. hasProfileInfo builds on
 * getProfileInfo, and saveProfileInfo writes a profile back to the same store.
 */
package com.tencent.assistant.login.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.module.GetUserInfoEngine;
import com.tencent.assistant.utils.XLog;

public class LoginUtils
{
  /**
   * Cleared after the first refresh request so that later calls skip it; nothing in this class
   * sets it back to true.
   */
  private static boolean needProfileFetch = true;

  // Return codes -1, -2 and -3 mean the identity expired: log out and ask for a new login
  public static boolean checkLoginValid(int ret)
  {
    final Bundle bundle;
    boolean result = true;
    if ((ret == -1) || (ret == -2) || (ret == -3))
    {
      Bundle extras = LoginProxy.getInstance().getEngineExtras();
      // Reuses the login type from the engine extras; missing extras, or a type of 0 or below,
      // fall back to FLAG_2.
      int login_type = (extras == null ? new Bundle() : extras).getInt(AppConst.LOGIN_TYPE_KEY, 0);
      if (login_type <= 0)
        login_type = AppConst.FLAG_2;

      // Logs out first, then requests a new mobile QQ login that carries the old login type and an
      // error message for the user.
      LoginProxy.getInstance().logout();
      bundle = new Bundle();
      bundle.putInt(AppConst.LOGIN_TYPE_KEY, login_type);
      bundle.putString(AppConst.ERROR_MSG_KEY, "\u8eab\u4efd\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
      // false tells the caller that the identity expired; any other return code yields true.
      result = false;
      LoginProxy.getInstance().login(AppConst.IdentityType.MOBILEQ, bundle);
    }
    return result;
  }

  public static String getSig()
  {
    // A missing sig yields an empty string, and only whether it is empty is logged, never the
    // value itself.
    String ret = AstApp.getInstanceBlocking().getApplicationContext().getSharedPreferences("ticket", Context.MODE_PRIVATE).getString("sig", "");
    XLog.debug("LoginUtils", "getSig -- before --sig empty = " + TextUtils.isEmpty(ret));
    return ret;
  }

  public static long getUin()
  {
    // Returns 0 when no uin is stored, which is also the value the three-argument saveTicket
    // writes.
    return AstApp.getInstanceBlocking().getApplicationContext().getSharedPreferences("ticket", Context.MODE_PRIVATE).getLong("uin", 0);
  }

  public static String getUserId()
  {
    return AstApp.getInstanceBlocking().getApplicationContext().getSharedPreferences("ticket", Context.MODE_PRIVATE).getString("userId", "");
  }

  public static boolean hasProfileInfo()
  {
    LoginUtils.ProfileInfo info = getProfileInfo();
    // The check uses only what is already stored; a refresh started by getProfileInfo does not
    // change this result.
    if ((!TextUtils.isEmpty(info.nickName)) || (!TextUtils.isEmpty(info.profileIcon)))
      return true;
    return false;
  }

  public static void saveProfileInfo(LoginUtils.ProfileInfo profile)
  {
    if (profile != null)
      XLog.debug("LoginUtils", "saveProfileInfo url =" + profile.profileIcon + " nickName = " + profile.nickName);
    else
      XLog.debug("LoginUtils", "saveProfileInfo profile = null");
    SharedPreferences.Editor editor = getTicketPrefs().edit();
    // A null profile clears both fields, and null or empty fields are stored as empty strings.
    if (profile == null)
    {
      editor.putString("profileIcon", "");
      editor.putString("nickName", "");
    }
    else
    {
      editor.putString("profileIcon", TextUtils.isEmpty(profile.profileIcon) ? "" : profile.profileIcon);
      editor.putString("nickName", TextUtils.isEmpty(profile.nickName) ? "" : profile.nickName);
    }
    // commit writes synchronously, so the next getProfileInfo sees the new values.
    editor.commit();
  }

  public static void saveTicket(String userId, long uin, String sig, String strType)
  {
    SharedPreferences preferences = getTicketPrefs();
    XLog.debug("LoginUtils", "savaTicket-- before --userId = " + userId);
    SharedPreferences.Editor e = preferences.edit();
    e.putLong("uin", uin);
    // Null or empty userId and sig are stored as empty strings; strType goes under refreshToken
    // exactly as given.
    e.putString("userId", TextUtils.isEmpty(userId) ? "" : userId);
    e.putString("sig", TextUtils.isEmpty(sig) ? "" : sig);
    e.putString("refreshToken", strType);
    e.commit();
  }

  public static void saveTicket(String userId, String sig, String strType)
  {
    // Stores uin 0, the same value getUin returns when none is saved.
    saveTicket(userId, 0L, sig, strType);
  }

  private static SharedPreferences getTicketPrefs()
  {
    return AstApp.getInstanceBlocking().getApplicationContext().getSharedPreferences("ticket", Context.MODE_PRIVATE);
  }

  // Fetches the user info once if nothing is stored while logged in
  public static synchronized LoginUtils.ProfileInfo getProfileInfo()
  {
    XLog.debug("LoginUtils", "getProfileInfo");
    SharedPreferences preferences = getTicketPrefs();
    String url = preferences.getString("profileIcon", "");
    String nickName = preferences.getString("nickName", "");
    if ((TextUtils.isEmpty(nickName)) && (TextUtils.isEmpty(url)) && (LoginProxy.getInstance().isLoggedIn()) && (needProfileFetch))
    {
      GetUserInfoEngine.getInstance().refreshUserInfo();
      // The flag is cleared inside a synchronized method, so concurrent callers cannot both start
      // a refresh.
      needProfileFetch = false;
    }
    return new LoginUtils.ProfileInfo(url, nickName);
  }

  /**
   * Holder for the cached nickname and icon URL; note that the constructor takes the URL first.
   */
  public static class ProfileInfo
  {
    public String nickName;
    public String profileIcon;

    public ProfileInfo(String url, String nickName)
    {
      this.profileIcon = url;
      this.nickName = nickName;
    }
  }
}
