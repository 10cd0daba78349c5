/*
 * Shows apps in an expandable list of three groups, each held in its own list and keyed by a byte
 * type of 0, 1 or 2. Callers fill or empty these lists through addToGroup and clearGroup, which
 * update each group's stored count. They then call notifyDataSetChanged, which keeps only the
 * groups with a positive count as visible and replays their stored expanded state on the list
 * view. Every group and child position is resolved through that visible list, so positions match
 * the data only after that refresh. Cards are inflated per group type and rescaled by the two
 * screen configs.
 */
package com.tencent.assistant.appmgrlocal;

import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.assistant.ScreenAdapters.AppUpdateConfig;
import com.tencent.assistant.ScreenAdapters.AppUpdateGroupConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.activity.fragment.adapter.AbsExpandableListAdapter;
import com.tencent.assistant.category.AdapterAppUIUpdater;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.AppUpdateCard;
import com.tencent.assistant.component.AppUpdateGroupCard;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXExpandableListView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatisticTransmitInfo;

import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUpdateGroupStatAction;

public class AppUpdateListNewAdapter extends AbsExpandableListAdapter implements IManagerBaseAdapter, AdapterAppUIUpdater.IAdapterViewUpdater
{
  /**
   * Apps of group type 0; getGroupListByType maps types 0, 1 and 2 to this list, secondGroupList
   * and thirdGroupList.
   */
  private final List<SimpleAppModel> firstGroupList;
  private final List<AppUpdateGroupInfo> groupInfos;
  private AppUpdateGroupCard.IGroupAction groupAction;
  private IViewInvalidater invalidater;
  private TXExpandableListView listView;
  /**
   * When set, hasContent ignores the type 2 group.
   */
  private boolean compactMode;
  private Context context;
  private final List<SimpleAppModel> secondGroupList;
  private final List<SimpleAppModel> thirdGroupList;
  private StatisticTransmitInfo transmitInfo;
  /**
   * Groups from groupInfos with a positive count, in groupInfos order, rebuilt only by
   * notifyDataSetChanged; every position argument indexes this list.
   */
  private final List<AppUpdateGroupInfo> visibleGroups;
  public AppUpdateConfig config;
  public AppUpdateGroupConfig groupConfig;

  public AppUpdateListNewAdapter(Context context, TXExpandableListView listView)
  {
    this.compactMode = false;
    this.groupAction = new AppUpdateGroupStatAction(this);
    this.context = context;
    initTransmitInfo();
    this.listView = listView;
    this.firstGroupList = new ArrayList();
    this.secondGroupList = new ArrayList();
    this.thirdGroupList = new ArrayList();
    Resources resources = this.context.getResources();
    this.groupInfos = new ArrayList();
    String type1Title = "";
    // Titles stay empty when the context yields no resources.
    if (resources != null)
      type1Title = resources.getString(R.string.app_update_group_title_recommend);
    // Entries are added in the order 1, 0, 2, and notifyDataSetChanged keeps that order, so type 1
    // comes first, then type 0, then type 2.
    this.groupInfos.add(new AppUpdateGroupInfo(type1Title, false, true, (byte)1));
    String type0Title = "";
    if (resources != null)
      type0Title = resources.getString(R.string.app_update_group_title_update);
    this.groupInfos.add(new AppUpdateGroupInfo(type0Title, false, false, (byte)0));
    String type2Title = "";
    if (resources != null)
      type2Title = resources.getString(R.string.app_update_group_title_ignored);
    AppUpdateGroupInfo type2Info = new AppUpdateGroupInfo(type2Title, true, false, (byte)2);
    // Type 2 starts collapsed, so notifyDataSetChanged collapses it on the list view until
    // something marks it expanded.
    type2Info.isExpanded = false;
    this.groupInfos.add(type2Info);
    this.visibleGroups = new ArrayList();
    // adjustScreenConfig fills in the totalSize of both configs only while it is still zero or
    // less.
    this.config = new AppUpdateConfig(1, this.context);
    this.groupConfig = new AppUpdateGroupConfig(1, this.context);
  }

  // Accessors used by the group action callback.
  public static StatisticTransmitInfo updateTransmitInfo(AppUpdateListNewAdapter adapter, StatisticTransmitInfo info)
  {
    adapter.transmitInfo = info;
    return info;
  }

  public static List<SimpleAppModel> getSecondGroupList(AppUpdateListNewAdapter adapter)
  {
    return adapter.secondGroupList;
  }

  public static StatisticTransmitInfo getTransmitInfo(AppUpdateListNewAdapter adapter)
  {
    return adapter.transmitInfo;
  }

  /**
   * Replaces any info set through setTransmitInfo with freshly built default ids.
   */
  public static void resetTransmitInfo(AppUpdateListNewAdapter adapter)
  {
    adapter.initTransmitInfo();
  }

  private void applyChildScreenAdapter(int groupPosition, int childPosition, View view, boolean isNew)
  {
    if (this.config != null)
    {
      // Only freshly inflated views get the scale / scale2 relayout; recycled views skip it.
      if (isNew)
        RelayoutTool.relayoutViewHierarchy(view, this.config.scale / this.config.scale2, true);
      // getItemCount reads the stored count, which addToGroup and clearGroup keep equal to the
      // list size.
      int i = getItemCount(groupPosition);
      int j = getItemsPerRow(groupPosition, -1);
      ScreenAdapterHelper.applyLayout(ScreenAdapterLocation.computeLocation(childPosition, i, j), view, this.config, true);
    }
  }

  private void applyGroupScreenAdapter(int groupPosition, View view, boolean isNew, boolean isExpanded)
  {
    if (this.groupConfig != null)
    {
      if (isNew)
        RelayoutTool.relayoutViewHierarchy(view, this.groupConfig.scale / this.groupConfig.scale2, true);
      // The total passed is the visible group count, plus one when this group is expanded.
      ScreenAdapterHelper.applyLayout(ScreenAdapterLocation.computeLocation(groupPosition, (isExpanded ? 1 : 0) + getGroupCount(), 1), view, this.groupConfig, true);
    }
  }

  // Group types 2, 1 and 0 each have their own list.
  private List<SimpleAppModel> getGroupListByType(byte type)
  {
    if (type == 2)
      return this.thirdGroupList;
    if (type == 1)
      return this.secondGroupList;
    if (type == 0)
      return this.firstGroupList;
    // Any other type yields null, so callers of the list methods need one of 0, 1 or 2.
    return null;
  }

  /**
   * Rebuilds the statistics info with fixed slot ids; the source ids copy those ids unless pop
   * mode is active, in which case they come from PopMainFrameworkActivity's path1 and path2.
   */
  private void initTransmitInfo()
  {
    this.transmitInfo = new StatisticTransmitInfo();
    this.transmitInfo.slotId = "_1_13";
    this.transmitInfo.subSlotId = "_2_34";
    if (!PopMainFrameworkActivity.isPopMode)
    {
      this.transmitInfo.sourceSlotId = this.transmitInfo.slotId;
      this.transmitInfo.sourceSubSlotId = this.transmitInfo.subSlotId;
      return;
    }
    this.transmitInfo.sourceSlotId = PopMainFrameworkActivity.path1;
    this.transmitInfo.sourceSubSlotId = PopMainFrameworkActivity.path2;
  }

  /**
   * Copies the size of the type's list into the first groupInfos entry of that type; visibleGroups
   * is untouched, so the change shows only after notifyDataSetChanged.
   */
  private void updateGroupCount(byte type)
  {
    Iterator iterator = this.groupInfos.iterator();
    while (iterator.hasNext())
    {
      AppUpdateGroupInfo info = (AppUpdateGroupInfo)iterator.next();
      if (info.groupType == type)
      {
        info.count = getGroupListByType(type).size();
        return;
      }
    }
  }

  public void addToGroup(List<SimpleAppModel> apps, byte type)
  {
    getGroupListByType(type).addAll(apps);
    updateGroupCount(type);
  }

  /**
   * Ignores a zero argument or width; each config takes the width only while its totalSize is
   * still zero or less, so the first real measurement wins and later calls leave it fixed.
   */
  @Override
  public void adjustScreenConfig(int paramInt1, int width)
  {
    if ((paramInt1 == 0) || (width == 0))
      return;
    if ((this.config != null) && (this.config.totalSize <= 0.0F))
    {
      this.config.totalSize = width;
      ScreenAdapterFactory.getInstance().applyConfig(this.config);
    }
    if ((this.groupConfig != null) && (this.groupConfig.totalSize <= 0.0F))
    {
      this.groupConfig.totalSize = width;
      ScreenAdapterFactory.getInstance().applyConfig(this.groupConfig);
    }
  }

  /**
   * Marks the view's layout params as recyclable and stores the int in them, creating wrap-content
   * params when the view has none.
   */
  public void applyLayoutParams(View view, int position)
  {
    if (view == null)
      return;
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
    if (params == null)
      params = new AbsExpandableListAdapter.LayoutParams(AbsExpandableListAdapter.LayoutParams.WRAP_CONTENT, AbsExpandableListAdapter.LayoutParams.WRAP_CONTENT);
    // Foreign params are copied into the adapter's own type before they are marked recyclable.
    // getItemView passes the group type as the int here.
    if (!(params instanceof AbsExpandableListAdapter.LayoutParams))
    {
      AbsExpandableListAdapter.LayoutParams ownParams = new AbsExpandableListAdapter.LayoutParams(params);
      ownParams.recyclable = true;
      ownParams.position = position;
      view.setLayoutParams(ownParams);
      return;
    }
    ((AbsExpandableListAdapter.LayoutParams)params).recyclable = true;
    ((AbsExpandableListAdapter.LayoutParams)params).position = position;
  }

  // Type 9 clears every group.
  public void clearGroup(byte type)
  {
    // Recurses once per real type, so each list is emptied and its count reset to zero.
    if (type == 9)
    {
      clearGroup((byte)0);
      clearGroup((byte)1);
      clearGroup((byte)2);
    }
    else
    {
      getGroupListByType(type).clear();
      updateGroupCount(type);
    }
  }

  /**
   * Sets the flag on the type 2 entry in groupInfos even when that group is not visible; the list
   * view follows on the next notifyDataSetChanged.
   */
  public void expandThirdGroup()
  {
    for (int i = 0; i < this.groupInfos.size(); i++)
    {
      AppUpdateGroupInfo info = this.groupInfos.get(i);
      if (info.groupType == 2)
      {
        info.isExpanded = true;
        break;
      }
    }
  }

  public void checkListView()
  {
    if (this.listView == null)
    {
    }
  }

  /**
   * Sums over the type 0 and type 1 lists only; type 2 apps count toward neither the sizes nor the
   * count.
   */
  public AppUpdateListNewAdapter.AppInfo getAppInfo()
  {
    AppUpdateListNewAdapter.AppInfo info = new AppUpdateListNewAdapter.AppInfo();
    info.totalSize = 0.0F;
    info.downloadedSize = 0.0F;
    info.isEmpty = getGroupListByType((byte)0).size() + getGroupListByType((byte)1).size() == 0;
    if (this.firstGroupList != null)
    {
      Iterator firstIterator = this.firstGroupList.iterator();
      while (firstIterator.hasNext())
      {
        SimpleAppModel app = (SimpleAppModel)firstIterator.next();
        info.totalSize += (float)app.fileSize;
        // downloadedSize takes the local size when one exists, else the full size: apps with
        // fileSize 100 and 60 and local sizes 40 and 0 give totalSize 160 and downloadedSize 100,
        // so getRemainingSize returns 60.
        if (app.localFileSize > 0L)
          info.downloadedSize += (float)app.localFileSize;
        else
          info.downloadedSize += (float)app.fileSize;
      }
    }
    if (this.secondGroupList != null)
    {
      Iterator secondIterator = this.secondGroupList.iterator();
      while (secondIterator.hasNext())
      {
        SimpleAppModel app = (SimpleAppModel)secondIterator.next();
        info.totalSize += (float)app.fileSize;
        if (app.localFileSize > 0L)
          info.downloadedSize += (float)app.localFileSize;
        else
          info.downloadedSize += (float)app.fileSize;
      }
    }
    info.count = (this.secondGroupList.size() + this.firstGroupList.size());
    return info;
  }

  public SimpleAppModel getAppModel(int groupPosition, int childPosition)
  {
    // The type comes from the visible group at groupPosition; an index past that list's end
    // returns null rather than throwing.
    byte type = (byte)getItemKey(groupPosition, childPosition);
    List apps = getGroupListByType(type);
    if ((apps != null) && (childPosition < apps.size()))
      return (SimpleAppModel)apps.get(childPosition);
    return null;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition)
  {
    return getAppModel(groupPosition, childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition)
  {
    // Child ids are plain positions, and hasStableIds returns false to match.
    return childPosition;
  }

  @Override
  public View getItemView(int groupPosition, int childPosition, View convertView, ViewGroup parent)
  {
    AppUpdateCard card = null;
    SimpleAppModel app = getAppModel(groupPosition, childPosition);
    if (app == null)
      return convertView;
    if (this.context == null)
      return null;
    byte type = (byte)getItemKey(groupPosition, childPosition);
    if (convertView == null)
    {
      // Type 2 uses the ignored layout, type 1 the special layout, and type 0 this default card
      // layout.
      int layoutId = R.layout.app_update_card_2;
      if (type == 2)
        layoutId = R.layout.app_update_card_ignored;
      else if (type == 1)
        layoutId = R.layout.app_update_card_special;
      try
      {
        card = (AppUpdateCard)View.inflate(this.context, layoutId, null);
      }
      catch (Throwable e)
      {
        // a failed inflation leaves the card null
      }
      if (card != null)
        card.setInvalidater(this.invalidater);
    }
    else
    {
      // A recycled view that is not an AppUpdateCard cannot be refilled, so null is returned.
      if (!(convertView instanceof AppUpdateCard))
        return null;
      card = (AppUpdateCard)convertView;
    }
    // Null here means inflation or the cast to AppUpdateCard threw.
    if (card == null)
      return null;
    boolean isNew = convertView == null;
    // The info is rebuilt if it was cleared, and is handed to the card before fillValue runs.
    if (this.transmitInfo == null)
      initTransmitInfo();
    card.setTranInfo(this.transmitInfo);
    card.fillValue(app);
    applyChildScreenAdapter(groupPosition, childPosition, card, isNew);
    applyLayoutParams(card, type);
    return card;
  }

  @Override
  public int getItemsPerRow(int groupPosition, int obtainForRow)
  {
    return 1;
  }

  @Override
  public int getItemCount(int groupPosition)
  {
    return getGroupInfo(groupPosition).count;
  }

  @Override
  public int getItemKey(int groupPosition, int childPosition)
  {
    return getGroupInfo(groupPosition).groupType;
  }

  @Override
  public Object getGroup(int groupPosition)
  {
    return getGroupInfo(groupPosition);
  }

  @Override
  public int getGroupCount()
  {
    return this.visibleGroups.size();
  }

  @Override
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    AppUpdateGroupInfo info = getGroupInfo(groupPosition);
    if (info == null)
      return convertView;
    if (this.context == null)
      return null;
    // Groups that are not silent are always drawn expanded, whatever the list view reports.
    if (!info.isSilent)
      isExpanded = true;
    boolean isNew = convertView == null;
    View view;
    AppUpdateGroupCard card;
    if (convertView == null)
    {
      // Each group card is wrapped in a LinearLayout whose tag holds the card, so a recycled
      // wrapper is refilled through its tag.
      view = new LinearLayout(this.context);
      try
      {
        card = (AppUpdateGroupCard)View.inflate(this.context, R.layout.app_update_group_card, null);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        card = null;
      }
      if (card == null)
        return null;
      card.setInvalidater(this.invalidater);
      card.setActionCallback(this.groupAction);
      ((ViewGroup)view).addView(card);
      view.setTag(card);
    }
    else
    {
      // A recycled view without a card tag is returned unchanged and not refilled.
      if ((convertView.getTag() == null) || (!(convertView.getTag() instanceof AppUpdateGroupCard)))
        return convertView;
      card = (AppUpdateGroupCard)convertView.getTag();
      view = convertView;
    }
    card.fillValue(info, isExpanded);
    applyGroupScreenAdapter(groupPosition, card, isNew, isExpanded);
    return view;
  }

  @Override
  public boolean hasContent()
  {
    if (this.compactMode)
      return (!this.secondGroupList.isEmpty()) || (!this.firstGroupList.isEmpty());
    return (!this.thirdGroupList.isEmpty()) || (!this.secondGroupList.isEmpty()) || (!this.firstGroupList.isEmpty());
  }

  public void handleMessage(Message msg)
  {
  }

  @Override
  public boolean hasStableIds()
  {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return false;
  }

  public boolean isGroupFixed(int groupPosition)
  {
    // Throws if groupPosition is outside visibleGroups, because getGroupInfo indexes the list
    // directly.
    return getGroupInfo(groupPosition).isSilent;
  }

  /**
   * Looks only at visible groups, so it returns false when type 2 has no apps or
   * notifyDataSetChanged has not yet made it visible.
   */
  public boolean isThirdGroupExpanded()
  {
    for (int i = 0; i < this.visibleGroups.size(); i++)
    {
      AppUpdateGroupInfo info = this.visibleGroups.get(i);
      if (info.groupType == 2)
        return info.isExpanded;
    }
    return false;
  }

  @Override
  public void notifyDataSetChanged()
  {
    int i = 0;
    this.visibleGroups.clear();
    for (int j = 0; j < this.groupInfos.size(); j++)
    {
      AppUpdateGroupInfo info = this.groupInfos.get(j);
      // Groups with no apps are dropped, so group positions shift: with types 1 and 0 empty, type
      // 2 becomes group 0.
      if (info.count <= 0)
        continue;
      this.visibleGroups.add(info);
    }
    TXExpandableListView expandableList = this.listView;
    if (this.listView != null)
    {
      // Replays each visible group's stored isExpanded on the list view, because positions may
      // have moved since the last refresh.
      for (int k = i; k < this.visibleGroups.size(); k++)
      {
        if (this.visibleGroups.get(k).isExpanded)
          expandableList.expandGroup(k);
        else
          expandableList.collapseGroup(k);
      }
    }
    super.notifyDataSetChanged();
  }

  public AppUpdateGroupInfo getGroupInfo(int position)
  {
    return this.visibleGroups.get(position);
  }

  @Override
  public void onGroupCollapsed(int groupPosition)
  {
    super.onGroupCollapsed(groupPosition);
    // Stores the state on the group entry so the next notifyDataSetChanged restores it.
    setGroupExpanded(groupPosition, false);
  }

  @Override
  public void onGroupExpanded(int groupPosition)
  {
    super.onGroupExpanded(groupPosition);
    setGroupExpanded(groupPosition, true);
  }

  public void setCompactMode(boolean compact)
  {
    this.compactMode = compact;
  }

  private void setGroupExpanded(int groupPosition, boolean expanded)
  {
    AppUpdateGroupInfo info = getGroupInfo(groupPosition);
    if (info != null)
      info.isExpanded = expanded;
  }

  @Override
  public void setInvalidater(IViewInvalidater invalidater)
  {
    this.invalidater = invalidater;
  }

  /**
   * Setting null makes the next getItemView rebuild the default info.
   */
  public void setTransmitInfo(StatisticTransmitInfo transmitInfo)
  {
    this.transmitInfo = transmitInfo;
  }

  /**
   * Summary built by getAppInfo; its sizes are floats summed from the apps' long file sizes.
   */
  public static class AppInfo
  {
    public int count;
    public float downloadedSize;
    public boolean isEmpty;
    public float totalSize;

    public float getRemainingSize()
    {
      return this.totalSize - this.downloadedSize;
    }
  }
}
