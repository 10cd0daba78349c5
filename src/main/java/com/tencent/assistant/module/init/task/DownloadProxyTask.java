/*
 * Start-up step that calls getInstance on AppDownloadMiddleResolver and then on DownloadProxy for
 * their side effects. An exception is rethrown so run reports a failure.
 */
package com.tencent.assistant.module.init.task;

import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.module.init.AbstractInitTask;

public class DownloadProxyTask extends AbstractInitTask
{
  @Override
  public boolean doInit()
  {
    try
    {
      AppDownloadMiddleResolver.getInstance();
      DownloadProxy.getInstance();
      return true;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
}
