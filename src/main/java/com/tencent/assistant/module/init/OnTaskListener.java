/*
 * Callbacks a task makes as it starts, fails with an exception, or finishes successfully.
 */
package com.tencent.assistant.module.init;

public abstract interface OnTaskListener
{
  public abstract void onTaskFailed(InitTask task, Exception e);

  public abstract void onTaskStarted(InitTask task);

  public abstract void onTaskFinished(InitTask task);
}
