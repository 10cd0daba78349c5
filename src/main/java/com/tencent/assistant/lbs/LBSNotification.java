package com.tencent.assistant.lbs;

public abstract interface LBSNotification
{
  /**
   * result is a bitmask: 1 when a cell id was found, 2 when wifi access points were found.
   */
  public abstract void onResult(int result);
}
