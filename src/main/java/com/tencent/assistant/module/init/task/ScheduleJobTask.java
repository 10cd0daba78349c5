/*
 * Start-up step that asks ScheduleJobReceiver to schedule all jobs; an exception is rethrown so
 * run reports the failure.
 */
package com.tencent.assistant.module.init.task;

import com.tencent.assistant.module.init.AbstractInitTask;
import com.tencent.assistant.module.timer.ScheduleJobReceiver;

public class ScheduleJobTask extends AbstractInitTask
{
  @Override
  public boolean doInit()
  {
    try
    {
      ScheduleJobReceiver.scheduleAllJobs();
      return true;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
}
