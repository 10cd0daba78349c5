/*
 * Start-up step that starts SystemEventManager monitoring with the application instance; an
 * exception is rethrown so AbstractInitTask.run reports the failure.
 */
package com.tencent.assistant.module.init.task;

import com.qq.AppService.AstApp;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.module.init.AbstractInitTask;

public class SystemEventManagerTask extends AbstractInitTask
{
  @Override
  public boolean doInit()
  {
    try
    {
      SystemEventManager.getInstance().startMonitoring(AstApp.getInstanceBlocking());
      return true;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
}
