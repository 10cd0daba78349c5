/*
 * Start-up step that calls StatusBarManager.getInstance for its side effect and rethrows any
 * exception. Its delay of 1000 orders it after zero-delay tasks.
 */
package com.tencent.assistant.module.init.task;

import com.tencent.assistant.manager.notification.StatusBarManager;
import com.tencent.assistant.module.init.AbstractInitTask;

public class NotificationTask extends AbstractInitTask
{
  @Override
  public boolean doInit()
  {
    try
    {
      StatusBarManager.getInstance();
      return true;
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  @Override
  public int getDelay()
  {
    return 1000;
  }
}
