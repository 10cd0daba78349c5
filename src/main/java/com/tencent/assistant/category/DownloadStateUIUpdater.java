/*
 * Refreshes views bound to an app when a download-related invalidate message arrives.
 * onInvalidateMessage takes a key from the message, dispatchMessage passes only certain message
 * codes on, and updateViews looks up the download task for that key. It then pushes the resulting
 * app state to every view found under the key.
 */
package com.tencent.assistant.category;

import android.text.TextUtils;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import java.util.Iterator;
import java.util.List;

import unnamed.DownloadStateUIInvalidateHandler;

public class DownloadStateUIUpdater extends AdapterAppUIUpdater
{
  ViewInvalidateMessageHandler messageHandler = new DownloadStateUIInvalidateHandler(this);

  public void updateViews(String key)
  {
    if (!TextUtils.isEmpty(key))
    {
      List views = findViewsByTag(key);
      if ((views != null) && (views.size() > 0))
      {
        DownloadInfo downloadInfo = DownloadProxy.getInstance().findTask(key);
        if (downloadInfo != null)
        {
          AppConst.AppState appState = AppRelateedInfoProcesser.getStateFromDownloadInfo(downloadInfo);
          Iterator iterator = views.iterator();
          while (iterator.hasNext())
            ((IAppUIUpdate)iterator.next()).invalidateView(appState, downloadInfo);
        }
      }
    }
  }

  /**
   * Codes 1003 to 1009 and 1015 fall through to updateViews; any other code returns without work.
   */
  private void dispatchMessage(ViewInvalidateMessage message, String key)
  {
    switch (message.what)
    {
    default:
      return;
    case 1003:
    case 1004:
    case 1005:
    case 1006:
    case 1007:
    case 1008:
    case 1009:
    case 1015:
    }
    updateViews(key);
  }

  public void onInvalidateMessage(ViewInvalidateMessage message)
  {
    // A DownloadInfo supplies its appName and a String is used as is; any other parameter, or an
    // empty one, leaves the key empty and the message is dropped.
    String key = "";
    if (message.params instanceof DownloadInfo)
      key = ((DownloadInfo)message.params).appName;
    else if (message.params instanceof String)
      key = (String)message.params;
    if (!TextUtils.isEmpty(key))
    {
      try
      {
        dispatchMessage(message, key);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
}
