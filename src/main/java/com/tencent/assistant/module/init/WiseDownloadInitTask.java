/*
 * Start-up step that logs, then starts WiseDownloadService through the application instance and
 * reports success.
 */
package com.tencent.assistant.module.init;

import android.content.Intent;

import com.qq.AppService.AstApp;
import com.tencent.assistant.service.WiseDownloadService;
import com.tencent.assistant.utils.XLog;

public class WiseDownloadInitTask extends AbstractInitTask
{
  @Override
  public boolean doInit()
  {
    XLog.debug("hd_wise", "WiseDownloadInitTask doInit");
    Intent intent = new Intent(AstApp.getInstanceBlocking(), WiseDownloadService.class);
    AstApp.getInstanceBlocking().startService(intent);
    return true;
  }

  @Override
  public int getDelay()
  {
    // A delay of 6000 sorts this task after tasks with delay 0 or 1000 in InitManager's ready
    // queue.
    return 6000;
  }
}
