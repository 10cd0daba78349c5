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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUpdateGroupStatAction;

/**
 * Expandable list of app updates in three groups. Only groups whose count is above zero are shown,
 * and visibleGroups is rebuilt on each notifyDataSetChanged.
 */
public class AppUpdateListNewAdapter extends AbsExpandableListAdapter implements IManagerBaseAdapter, AdapterAppUIUpdater.IAdapterViewUpdater
{
  private final List<SimpleAppModel> firstGroupList;
  private final List<AppUpdateGroupInfo> groupInfos;
  private AppUpdateGroupCard.IGroupAction groupAction;
  private IViewInvalidater invalidater;
  private TXExpandableListView listView;
  private boolean compactMode;
  private Context context;
  private final List<SimpleAppModel> secondGroupList;
  private final List<SimpleAppModel> thirdGroupList;
  private StatisticTransmitInfo transmitInfo;
  private final List<AppUpdateGroupInfo> visibleGroups;
  public AppUpdateConfig config;
  public AppUpdateGroupConfig groupConfig;

  public AppUpdateListNewAdapter(Context paramContext, TXExpandableListView paramTXExpandableListView)
  {
    this.compactMode = false;
    this.groupAction = new AppUpdateGroupStatAction(this);
    this.context = paramContext;
    initTransmitInfo();
    this.listView = paramTXExpandableListView;
    this.firstGroupList = new ArrayList();
    this.secondGroupList = new ArrayList();
    this.thirdGroupList = new ArrayList();
    Resources localResources = this.context.getResources();
    // Groups are displayed in insertion order: type 1, then type 0, then type 2.
    this.groupInfos = new ArrayList();
    List localList = this.groupInfos;
    // Without Resources the group title stays empty.
    String str1 = "";
    if (localResources != null)
      str1 = localResources.getString(2131362745);
    localList.add(new AppUpdateGroupInfo(str1, false, true, (byte)1));
    List localList2 = this.groupInfos;
    String str2 = "";
    if (localResources != null)
      str2 = localResources.getString(2131362746);
    localList2.add(new AppUpdateGroupInfo(str2, false, false, (byte)0));
    List localList3 = this.groupInfos;
    String str3 = "";
    if (localResources != null)
      str3 = localResources.getString(2131362747);
    AppUpdateGroupInfo localAppUpdateGroupInfo = new AppUpdateGroupInfo(str3, true, false, (byte)2);
    // The type 2 group starts collapsed until expandThirdGroup or the user expands it.
    localAppUpdateGroupInfo.isExpanded = false;
    localList3.add(localAppUpdateGroupInfo);
    // Stays empty until notifyDataSetChanged runs, so getGroupCount is 0 before that.
    this.visibleGroups = new ArrayList();
    this.config = new AppUpdateConfig(1, this.context);
    this.groupConfig = new AppUpdateGroupConfig(1, this.context);
  }

  // Accessors used by the group action callback.
  public static StatisticTransmitInfo updateTransmitInfo(AppUpdateListNewAdapter paramAdapter, StatisticTransmitInfo paramStatisticTransmitInfo)
  {
    // Returns the value it stores, so the caller can assign and use it in one step.
    paramAdapter.transmitInfo = paramStatisticTransmitInfo;
    return paramStatisticTransmitInfo;
  }

  public static List<SimpleAppModel> getSecondGroupList(AppUpdateListNewAdapter paramAdapter)
  {
    return paramAdapter.secondGroupList;
  }

  public static StatisticTransmitInfo getTransmitInfo(AppUpdateListNewAdapter paramAdapter)
  {
    return paramAdapter.transmitInfo;
  }

  public static void resetTransmitInfo(AppUpdateListNewAdapter paramAdapter)
  {
    paramAdapter.initTransmitInfo();
  }

  private void applyChildScreenAdapter(int paramInt1, int paramInt2, View paramView, boolean paramBoolean)
  {
    if (this.config != null)
    {
      if (paramBoolean)
        RelayoutTool.relayoutViewHierarchy(paramView, this.config.scale / this.config.scale2, true);
      int i = getItemCount(paramInt1);
      int j = getItemsPerRow(paramInt1, -1);
      ScreenAdapterHelper.applyLayout(ScreenAdapterLocation.computeLocation(paramInt2, i, j), paramView, this.config, true);
    }
  }

  private void applyGroupScreenAdapter(int paramInt, View paramView, boolean paramBoolean1, boolean paramBoolean2)
  {
    if (this.groupConfig != null)
    {
      if (paramBoolean1)
        RelayoutTool.relayoutViewHierarchy(paramView, this.groupConfig.scale / this.groupConfig.scale2, true);
      // When the group is drawn expanded, one extra slot is added to the group count for the
      // location calculation.
      ScreenAdapterHelper.applyLayout(ScreenAdapterLocation.computeLocation(paramInt, (paramBoolean2 ? 1 : 0) + getGroupCount(), 1), paramView, this.groupConfig, true);
    }
  }

  // Group types 2, 1 and 0 each have their own list.
  private List<SimpleAppModel> getGroupListByType(byte paramByte)
  {
    // Any other type gives null. addToGroup and clearGroup use the result directly, so they accept
    // only 0, 1 and 2, plus 9 for clearGroup.
    if (paramByte == 2)
      return this.thirdGroupList;
    if (paramByte == 1)
      return this.secondGroupList;
    if (paramByte == 0)
      return this.firstGroupList;
    return null;
  }

  private void initTransmitInfo()
  {
    this.transmitInfo = new StatisticTransmitInfo();
    this.transmitInfo.slotId = "_1_13";
    this.transmitInfo.subSlotId = "_2_34";
    // In pop mode the source slots come from PopMainFrameworkActivity. Otherwise the source is
    // this adapter's own slot.
    if (!PopMainFrameworkActivity.isPopMode)
    {
      this.transmitInfo.sourceSlotId = this.transmitInfo.slotId;
      this.transmitInfo.sourceSubSlotId = this.transmitInfo.subSlotId;
      return;
    }
    this.transmitInfo.sourceSlotId = PopMainFrameworkActivity.path1;
    this.transmitInfo.sourceSubSlotId = PopMainFrameworkActivity.path2;
  }

  private void updateGroupCount(byte paramByte)
  {
    // Only the first info of the given type is updated, and its count becomes the list size.
    Iterator localIterator = this.groupInfos.iterator();
    while (localIterator.hasNext())
    {
      AppUpdateGroupInfo localAppUpdateGroupInfo = (AppUpdateGroupInfo)localIterator.next();
      if (localAppUpdateGroupInfo.groupType == paramByte)
      {
        localAppUpdateGroupInfo.count = getGroupListByType(paramByte).size();
        return;
      }
    }
  }

  /**
   * Duplicates are not filtered. The shown groups change only after notifyDataSetChanged.
   */
  public void addToGroup(List<SimpleAppModel> paramList, byte paramByte)
  {
    getGroupListByType(paramByte).addAll(paramList);
    updateGroupCount(paramByte);
  }

  @Override
  public void adjustScreenConfig(int paramInt1, int paramInt2)
  {
    // A zero width or height is ignored. Only the second value becomes totalSize.
    if ((paramInt1 == 0) || (paramInt2 == 0))
      return;
    // totalSize is set once; later calls leave an already positive size alone.
    if ((this.config != null) && (this.config.totalSize <= 0.0F))
    {
      this.config.totalSize = paramInt2;
      ScreenAdapterFactory.getInstance().applyConfig(this.config);
    }
    if ((this.groupConfig != null) && (this.groupConfig.totalSize <= 0.0F))
    {
      this.groupConfig.totalSize = paramInt2;
      ScreenAdapterFactory.getInstance().applyConfig(this.groupConfig);
    }
  }

  public void applyLayoutParams(View paramView, int paramInt)
  {
    if (paramView == null)
      return;
    // The view's params must be null or a LinearLayout.LayoutParams.
    LinearLayout.LayoutParams localLayoutParams1 = (LinearLayout.LayoutParams)paramView.getLayoutParams();
    if (localLayoutParams1 == null)
      localLayoutParams1 = new AbsExpandableListAdapter.LayoutParams(-2, -2);
    // Foreign params are copied into the adapter's own type before they are marked recyclable.
    // getItemView passes the group type as the int here.
    if (!(localLayoutParams1 instanceof AbsExpandableListAdapter.LayoutParams))
    {
      AbsExpandableListAdapter.LayoutParams localLayoutParams = new AbsExpandableListAdapter.LayoutParams(localLayoutParams1);
      localLayoutParams.recyclable = true;
      localLayoutParams.position = paramInt;
      paramView.setLayoutParams(localLayoutParams);
      return;
    }
    ((AbsExpandableListAdapter.LayoutParams)localLayoutParams1).recyclable = true;
    ((AbsExpandableListAdapter.LayoutParams)localLayoutParams1).position = paramInt;
  }

  // Type 9 clears every group.
  public void clearGroup(byte paramByte)
  {
    // Each cleared type refreshes its own count. The list updates only after notifyDataSetChanged.
    if (paramByte == 9)
    {
      clearGroup((byte)0);
      clearGroup((byte)1);
      clearGroup((byte)2);
    }
    else
    {
      getGroupListByType(paramByte).clear();
      updateGroupCount(paramByte);
    }
  }

  /**
   * Sets only the flag. The list view expands the group at the next notifyDataSetChanged.
   */
  public void expandThirdGroup()
  {
    for (int i = 0; i < this.groupInfos.size(); i++)
    {
      AppUpdateGroupInfo localAppUpdateGroupInfo = (AppUpdateGroupInfo)this.groupInfos.get(i);
      if (localAppUpdateGroupInfo.groupType == 2)
      {
        localAppUpdateGroupInfo.isExpanded = true;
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

  public AppUpdateListNewAdapter.AppInfo getAppInfo()
  {
    AppUpdateListNewAdapter.AppInfo localAppInfo = new AppUpdateListNewAdapter.AppInfo();
    localAppInfo.totalSize = 0.0F;
    localAppInfo.downloadedSize = 0.0F;
    // isEmpty and count look only at types 0 and 1; type 2 is left out.
    localAppInfo.isEmpty = getGroupListByType((byte)0).size() + getGroupListByType((byte)1).size() == 0;
    if (this.firstGroupList != null)
    {
      Iterator localIterator1 = this.firstGroupList.iterator();
      while (localIterator1.hasNext())
      {
        SimpleAppModel localSimpleAppModel2 = (SimpleAppModel)localIterator1.next();
        localAppInfo.totalSize += (float)localSimpleAppModel2.fileSize;
        // An item with no local size counts as fully downloaded. For example, fileSize 100 with
        // localFileSize 40 gives total 100 and downloaded 40; with localFileSize 0 it gives
        // downloaded 100.
        if (localSimpleAppModel2.localFileSize > 0L)
          localAppInfo.downloadedSize += (float)localSimpleAppModel2.localFileSize;
        else
          localAppInfo.downloadedSize += (float)localSimpleAppModel2.fileSize;
      }
    }
    if (this.secondGroupList != null)
    {
      Iterator localIterator2 = this.secondGroupList.iterator();
      while (localIterator2.hasNext())
      {
        SimpleAppModel localSimpleAppModel1 = (SimpleAppModel)localIterator2.next();
        localAppInfo.totalSize += (float)localSimpleAppModel1.fileSize;
        if (localSimpleAppModel1.localFileSize > 0L)
          localAppInfo.downloadedSize += (float)localSimpleAppModel1.localFileSize;
        else
          localAppInfo.downloadedSize += (float)localSimpleAppModel1.fileSize;
      }
    }
    localAppInfo.count = (this.secondGroupList.size() + this.firstGroupList.size());
    return localAppInfo;
  }

  public SimpleAppModel getAppModel(int paramInt1, int paramInt2)
  {
    // The list is picked by the group's type. A child index past its end gives null.
    byte b = (byte)getItemKey(paramInt1, paramInt2);
    List localList = getGroupListByType(b);
    if ((localList != null) && (paramInt2 < localList.size()))
      return (SimpleAppModel)localList.get(paramInt2);
    return null;
  }

  @Override
  public Object getChild(int paramInt1, int paramInt2)
  {
    return getAppModel(paramInt1, paramInt2);
  }

  @Override
  public long getChildId(int paramInt1, int paramInt2)
  {
    // The child id is the index within its group, so ids repeat across groups; hasStableIds is
    // false.
    return paramInt2;
  }

  @Override
  public View getItemView(int paramInt1, int paramInt2, View paramView, ViewGroup paramViewGroup)
  {
    AppUpdateCard localAppUpdateCard = null;
    SimpleAppModel localSimpleAppModel = getAppModel(paramInt1, paramInt2);
    // With no model, the convertView is returned unchanged.
    if (localSimpleAppModel == null)
      return paramView;
    if (this.context == null)
      return null;
    byte b = (byte)getItemKey(paramInt1, paramInt2);
    if (paramView == null)
    {
      // The layout is chosen by group type; type 0 uses the default.
      int i = 2130903082;
      if (b == 2)
        i = 2130903080;
      else if (b == 1)
        i = 2130903083;
      try
      {
        localAppUpdateCard = (AppUpdateCard)View.inflate(this.context, i, null);
      }
      catch (Throwable localThrowable)
      {
        // a failed inflation leaves the card null
      }
      if (localAppUpdateCard != null)
        localAppUpdateCard.setInvalidater(this.invalidater);
    }
    else
    {
      // A convertView that is not an AppUpdateCard is not reused and null is returned.
      if (!(paramView instanceof AppUpdateCard))
        return null;
      localAppUpdateCard = (AppUpdateCard)paramView;
    }
    if (localAppUpdateCard == null)
      return null;
    // True only for a newly inflated card, which drives the one-time scaling.
    boolean bool = paramView == null;
    // setTransmitInfo may have stored null, so the default is rebuilt here.
    if (this.transmitInfo == null)
      initTransmitInfo();
    localAppUpdateCard.setTranInfo(this.transmitInfo);
    localAppUpdateCard.fillValue(localSimpleAppModel);
    applyChildScreenAdapter(paramInt1, paramInt2, localAppUpdateCard, bool);
    applyLayoutParams(localAppUpdateCard, b);
    return localAppUpdateCard;
  }

  @Override
  public int getItemsPerRow(int paramInt1, int paramInt2)
  {
    return 1;
  }

  @Override
  public int getItemCount(int paramInt)
  {
    return obtainCachedView(paramInt).count;
  }

  @Override
  public int getItemKey(int paramInt1, int paramInt2)
  {
    // The key depends only on the group, not on the child index.
    return obtainCachedView(paramInt1).groupType;
  }

  @Override
  public Object getGroup(int paramInt)
  {
    return obtainCachedView(paramInt);
  }

  @Override
  public int getGroupCount()
  {
    // Counts only the groups with items, after the last notifyDataSetChanged.
    return this.visibleGroups.size();
  }

  @Override
  public long getGroupId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    AppUpdateGroupInfo localAppUpdateGroupInfo = obtainCachedView(paramInt);
    if (localAppUpdateGroupInfo == null)
      return paramView;
    if (this.context == null)
      return null;
    // Groups that are not silent are always drawn expanded.
    if (!localAppUpdateGroupInfo.isSilent)
      paramBoolean = true;
    boolean bool1 = paramView == null;
    View localView;
    AppUpdateGroupCard localAppUpdateGroupCard;
    if (paramView == null)
    {
      // The card sits inside a LinearLayout wrapper and is kept as the wrapper's tag for reuse.
      localView = new LinearLayout(this.context);
      try
      {
        localAppUpdateGroupCard = (AppUpdateGroupCard)View.inflate(this.context, 2130903079, null);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
        localAppUpdateGroupCard = null;
      }
      if (localAppUpdateGroupCard == null)
        return null;
      localAppUpdateGroupCard.setInvalidater(this.invalidater);
      localAppUpdateGroupCard.setActionCallback(this.groupAction);
      ((ViewGroup)localView).addView(localAppUpdateGroupCard);
      localView.setTag(localAppUpdateGroupCard);
    }
    else
    {
      // A recycled view without a card tag is returned without being filled.
      if ((paramView.getTag() == null) || (!(paramView.getTag() instanceof AppUpdateGroupCard)))
        return paramView;
      localAppUpdateGroupCard = (AppUpdateGroupCard)paramView.getTag();
      localView = paramView;
    }
    localAppUpdateGroupCard.fillValue(localAppUpdateGroupInfo, paramBoolean);
    // Scaling is applied to the inner card, not the wrapper.
    applyGroupScreenAdapter(paramInt, localAppUpdateGroupCard, bool1, paramBoolean);
    return localView;
  }

  @Override
  public boolean hasContent()
  {
    // Compact mode leaves out the type 2 group.
    if (this.compactMode)
      return (!this.secondGroupList.isEmpty()) || (!this.firstGroupList.isEmpty());
    return (!this.thirdGroupList.isEmpty()) || (!this.secondGroupList.isEmpty()) || (!this.firstGroupList.isEmpty());
  }

  public void handleMessage(Message paramMessage)
  {
  }

  @Override
  public boolean hasStableIds()
  {
    return false;
  }

  @Override
  public boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    return false;
  }

  public boolean isGroupFixed(int paramInt)
  {
    return obtainCachedView(paramInt).isSilent;
  }

  public boolean isThirdGroupExpanded()
  {
    // Searches only visible groups, so a hidden type 2 group reports false.
    for (int i = 0; i < this.visibleGroups.size(); i++)
    {
      AppUpdateGroupInfo localAppUpdateGroupInfo = (AppUpdateGroupInfo)this.visibleGroups.get(i);
      if (localAppUpdateGroupInfo.groupType == 2)
        return localAppUpdateGroupInfo.isExpanded;
    }
    return false;
  }

  @Override
  public void notifyDataSetChanged()
  {
    // visibleGroups must be rebuilt before expand and collapse, because the list view indices
    // refer to it.
    int i = 0;
    this.visibleGroups.clear();
    for (int j = 0; j < this.groupInfos.size(); j++)
    {
      AppUpdateGroupInfo localAppUpdateGroupInfo = (AppUpdateGroupInfo)this.groupInfos.get(j);
      if (localAppUpdateGroupInfo.count <= 0)
        continue;
      this.visibleGroups.add(localAppUpdateGroupInfo);
    }
    TXExpandableListView localTXExpandableListView = this.listView;
    if (this.listView != null)
    {
      // The list view is brought in line with each group's stored isExpanded flag.
      for (int k = i; k < this.visibleGroups.size(); k++)
      {
        if (((AppUpdateGroupInfo)this.visibleGroups.get(k)).isExpanded)
          localTXExpandableListView.expandGroup(k);
        else
          localTXExpandableListView.collapseGroup(k);
      }
    }
    super.notifyDataSetChanged();
  }

  public AppUpdateGroupInfo obtainCachedView(int paramInt)
  {
    // Indexes visibleGroups directly; a position outside it throws IndexOutOfBoundsException.
    return (AppUpdateGroupInfo)this.visibleGroups.get(paramInt);
  }

  @Override
  public void onGroupCollapsed(int paramInt)
  {
    super.onGroupCollapsed(paramInt);
    // Stores the state by visible index, so notifyDataSetChanged can restore it.
    setGroupExpanded(paramInt, false);
  }

  @Override
  public void onGroupExpanded(int paramInt)
  {
    super.onGroupExpanded(paramInt);
    setGroupExpanded(paramInt, true);
  }

  public void setCompactMode(boolean paramBoolean)
  {
    this.compactMode = paramBoolean;
  }

  private void setGroupExpanded(int paramInt, boolean paramBoolean)
  {
    AppUpdateGroupInfo localAppUpdateGroupInfo = obtainCachedView(paramInt);
    if (localAppUpdateGroupInfo != null)
      localAppUpdateGroupInfo.isExpanded = paramBoolean;
  }

  @Override
  public void setInvalidater(IViewInvalidater paramIViewInvalidater)
  {
    this.invalidater = paramIViewInvalidater;
  }

  public void setTransmitInfo(StatisticTransmitInfo paramStatisticTransmitInfo)
  {
    this.transmitInfo = paramStatisticTransmitInfo;
  }

  /**
   * Size totals for the type 0 and type 1 groups, built by getAppInfo.
   */
  public static class AppInfo
  {
    public int count;
    public float downloadedSize;
    public boolean isEmpty;
    public float totalSize;

    public float getRemainingSize()
    {
      // For example, total 100 and downloaded 40 leave 60.
      return this.totalSize - this.downloadedSize;
    }
  }
}
