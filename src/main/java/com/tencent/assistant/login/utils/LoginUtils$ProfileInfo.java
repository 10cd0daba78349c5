package com.tencent.assistant.login.utils;

public class LoginUtils$ProfileInfo
{
  public String nickName;
  public String profileIcon;

  public LoginUtils$ProfileInfo(String url, String nickName)
  {
    this.profileIcon = url;
    this.nickName = nickName;
  }
}
