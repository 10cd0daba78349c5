/*
 * Start-up step that initialises the LoginProxy singleton and reports success.
 */
package com.tencent.assistant.module.init;

import com.tencent.assistant.login.LoginProxy;

public class LoginInitTask extends AbstractInitTask
{
  @Override
  public boolean doInit()
  {
    LoginProxy.getInstance().init();
    return true;
  }
}
