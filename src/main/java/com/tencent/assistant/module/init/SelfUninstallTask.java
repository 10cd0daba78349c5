/*
 * Start-up step whose doInit does nothing and reports success at once.
 */
package com.tencent.assistant.module.init;

public class SelfUninstallTask extends AbstractInitTask
{
  @Override
  public boolean doInit()
  {
    return true;
  }
}
