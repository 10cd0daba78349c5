/*
 * Start-up step that initialises ApkResourceManager with the application, rethrowing any exception
 * so AbstractInitTask.run reports it as a failure.
 */
package com.tencent.assistant.module.init.task;

import com.qq.AppService.AstApp;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.module.init.AbstractInitTask;

public class ApkLoadTask extends AbstractInitTask
{
  @Override
  public boolean doInit()
  {
    try
    {
      ApkResourceManager.getInstance().init(AstApp.getInstanceBlocking());
      return true;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
}
