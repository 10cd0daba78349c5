/*
 * Collects pending action URLs from two sources and opens them one at a time. processActions first
 * reads a time-limited URL from a content provider, and only if nothing is pending does it fall
 * back to the last valid TMAssistantSDK channel item: version 0 items queue their action, while
 * other items send their IPC payload instead. Each call removes at most one queued URL, records it
 * in handledActions and opens it as a link. dataItemMap keeps the channel item behind each queued
 * action, and the static accessors read and set dataLoading on a given instance.
 */
package com.tencent.assistant.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.link.IntentUtils;
import com.tencent.assistant.sdk.util.SDKSupportUtils;
import com.tencent.tmassistantsdk.channel.TMAssistantSDKChannel;
import com.tencent.tmassistantsdk.channel.TMAssistantSDKChannelDataItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppDetailEventListener;

public class AppDetailActionManager
{
  public static AppDetailActionManager instance = null;
  private static List whitelistIds = new ArrayList();
  private boolean dataLoading = false;
  /**
   * Channel items are accepted only when their type equals dataItemType (0) and their version is
   * at most maxVersion (1).
   */
  private int dataItemType = 0;
  private Map dataItemMap = Collections.synchronizedMap(new HashMap());
  private List handledActions = Collections.synchronizedList(new ArrayList());
  private int maxVersion = 1;
  private List pendingActions = Collections.synchronizedList(new ArrayList());
  private boolean running = false;
  UIEventListener uiEventListener = new AppDetailEventListener(this);

  static
  {
    whitelistIds.add("991255");
  }

  public static boolean isDataLoading(AppDetailActionManager manager)
  {
    return manager.dataLoading;
  }

  /**
   * Returns the value just set, so a caller can assign and test it in one expression.
   */
  public static boolean setDataLoading(AppDetailActionManager manager, boolean dataLoading)
  {
    manager.dataLoading = dataLoading;
    return dataLoading;
  }

  private AppDetailActionManager()
  {
  }

  // Reads a pending action url from the provider if it is in its time window, then clears the provider
  private void loadActionFromProvider()
  {
    Uri uri = Uri.parse("content://com.tencent.mm.sdk.comm.provider/pref");
    Cursor c = AstApp.getInstanceBlocking().getApplicationContext().getContentResolver().query(uri, null, null, null, null);
    if (c != null)
    {
      String data;
      try
      {
        // Only the first row's data column is read; with an empty cursor this throws, the finally
        // block still closes the cursor, and processActions catches the exception.
        c.moveToFirst();
        data = c.getString(c.getColumnIndex("data"));
      }
      finally
      {
        c.close();
      }
      try
      {
        JSONObject json = new JSONObject(data);
        String startTime = json.getString("starttime");
        String endTime = json.getString("endtime");
        String url = json.getString("url");
        long l1 = Long.parseLong(startTime);
        long l2 = Long.parseLong(endTime);
        long now = System.currentTimeMillis();
        // The URL is queued only strictly inside its window, with start before now and end after
        // now, both in epoch milliseconds.
        if ((l1 < now) && (l2 > now) && (!TextUtils.isEmpty(url)))
          this.pendingActions.add(url);
        // The provider entry is deleted whether or not the URL was inside its window, but not when
        // parsing throws first.
        AstApp.getInstanceBlocking().getApplicationContext().getContentResolver().delete(uri, null, null);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  // Takes the newest valid channel item, then deletes all valid items from the channel
  private void processChannelItems()
  {
    try
    {
      List list = getValidChannelItems();
      if ((list != null) && (list.size() > 0))
      {
        // Only the last valid item is used; the earlier valid items are still deleted below.
        TMAssistantSDKChannelDataItem item = (TMAssistantSDKChannelDataItem)list.get(-1 + list.size());
        if (item.mDataItemVersion == 0)
        {
          this.pendingActions.add(item.mDataItemAction);
          this.dataItemMap.put(item.mDataItemAction, item);
        }
        else
        {
          SDKSupportUtils.sendPayload(item.mIPCData);
        }
      }
      // Deletes the whole valid list, including items that were neither queued nor sent; a null
      // list does nothing.
      deleteChannelItems(list);
      return;
    }
    catch (Exception e)
    {
    }
  }

  private List getValidChannelItems()
  {
    List validItems = null;
    TMAssistantSDKChannel channel = new TMAssistantSDKChannel();
    ArrayList items = channel.getChannelDataItemList();
    // Returns null rather than an empty list when the channel has no items; processChannelItems
    // handles both cases the same way.
    if ((items != null) && (items.size() != 0))
    {
      validItems = new ArrayList();
      long now = System.currentTimeMillis();
      for (int i = 0; i < items.size(); i++)
      {
        TMAssistantSDKChannelDataItem item = (TMAssistantSDKChannelDataItem)items.get(i);
        // Start and end bounds are inclusive here, unlike the strict window used for the provider
        // entry.
        if ((item.mDataItemStartTime <= now) && (item.mDataItemEndTime >= now) && (item.mDataItemVersion <= this.maxVersion) && (item.mDataItemType == this.dataItemType))
          validItems.add(item);
      }
    }
    return validItems;
  }

  private void deleteChannelItems(List items)
  {
    try
    {
      if ((items != null) && (items.size() != 0))
      {
        TMAssistantSDKChannel channel = new TMAssistantSDKChannel();
        for (int i = 0; i < items.size(); i++)
          channel.delDataItem(((TMAssistantSDKChannelDataItem)items.get(i)).mDBIdentity);
      }
    }
    catch (Exception e)
    {
    }
  }

  private void openNextAction()
  {
    if (this.pendingActions.size() > 0)
    {
      // The oldest queued action is opened first; the rest wait for later processActions calls.
      String action = (String)this.pendingActions.remove(0);
      this.handledActions.add(action);
      Context context = AstApp.getCurrentActivity();
      // Falls back to the application context when there is no current activity.
      IntentUtils.openSdcardLink(context == null ? AstApp.getInstanceBlocking().getApplicationContext() : context, action);
    }
  }

  public void processActions()
  {
    // Returns at once while an earlier call is still loading.
    if (this.running)
      return;
    this.running = true;
    try
    {
      loadActionFromProvider();
    }
    catch (Exception e)
    {
    }
    // Channel items are used only when the provider queued nothing and no action from an earlier
    // call is still waiting.
    if (this.pendingActions.size() == 0)
      processChannelItems();
    // running is cleared before the action is opened, so only the loading phase is guarded.
    this.running = false;
    openNextAction();
  }
}
