/*
 * Start-up step that initialises the in-process and IPC SDK broadcasters, then runs
 * STReportTimerJob and reschedules it, reporting success.
 */
package com.tencent.assistant.module.init;

import com.tencent.assistant.module.timer.job.STReportTimerJob;
import com.tencent.assistant.sdk.SDKBroadcaster;
import com.tencent.assistant.sdk.SDKIPCBroadcaster;

public class LowProrityInitTask extends AbstractInitTask
{
  @Override
  public boolean doInit()
  {
    SDKBroadcaster.getInstance().init();
    SDKIPCBroadcaster.getInstance().init();
    STReportTimerJob.getInstance().runAndReschedule();
    return true;
  }
}
