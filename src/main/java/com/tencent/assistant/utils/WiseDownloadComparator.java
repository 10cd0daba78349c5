/*
 * Orders DownloadInfo objects by createTime, earliest first; compare casts both arguments, so any
 * other type throws ClassCastException.
 */
package com.tencent.assistant.utils;

import com.tencent.assistant.download.DownloadInfo;

import java.util.Comparator;

public class WiseDownloadComparator
  implements Comparator
{
  @Override
  public int compare(Object first, Object second)
  {
    return compareDownloadInfo((DownloadInfo)first, (DownloadInfo)second);
  }
  
  public int compareDownloadInfo(DownloadInfo first, DownloadInfo second)
  {
    // Only the sign of the difference is used, mapped to 1, 0 or -1.
    long diff = first.createTime - second.createTime;
    if (diff > 0L) {
      return 1;
    }
    if (diff == 0L) {
      return 0;
    }
    return -1;
  }
}
