package com.tencent.assistant.module.init;

import java.util.Comparator;

public class InitTaskComparator implements Comparator
{
  @Override
  public int compare(Object first, Object second)
  {
    return compareTasks((InitTask)first, (InitTask)second);
  }

  // Shorter delay first; on equal delay the higher priority comes first
  public int compareTasks(InitTask first, InitTask second)
  {
    if (first.getDelay() == second.getDelay())
      return second.getPriority() - first.getPriority();
    // Example: delays 0 and 1000 put the 0 first; equal delays with priorities 5 and 2 put 5
    // first.
    return first.getDelay() - second.getDelay();
  }
}
