/*
 * Orders download tasks with the higher priority ordinal first, then the lower sequence first; any
 * argument that is not a DownloadTask throws ClassCastException.
 */
package com.tencent.download2.utils;

import com.tencent.download2.DownloadTask;

import java.util.Comparator;

public class DownloadTaskComparator
  implements Comparator
{
  @Override
  public int compare(Object x, Object y)
  {
    DownloadTask t1 = (DownloadTask)x;
    DownloadTask t2 = (DownloadTask)y;
    return compareTasks(t1, t2);
  }
  
  public int compareTasks(DownloadTask t1, DownloadTask t2)
  {
    if (t1.priority.ordinal() == t2.priority.ordinal())
    {
      if (t1.sequence > t2.sequence) return 1;
      else if (t1.sequence < t2.sequence) return -1;
      else return 0;
    }
    else
    {
      // For ordinals 2 and 0 this gives -2, so the first task sorts ahead.
      return t2.priority.ordinal() - t1.priority.ordinal();
    }
  }
}
