package com.tencent.assistant.appmgrlocal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.MgrSuggestCardConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.category.GridListAdapterBase;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.NormalCard;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatisticTransmitInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestion grid with six columns per row.
 */
public class MgrSuggestListAdapter extends GridListAdapterBase
{
  private ItemConfig config;
  private Context context;
  private final List<SimpleAppModel> items;
  private IViewInvalidater mInvalidater;
  /**
   * Must be set through setTransmitInfo before cells are drawn, because getCellView reads it
   * without a null check.
   */
  private StatisticTransmitInfo transmitInfo = null;

  public MgrSuggestListAdapter(Context paramContext)
  {
    this.context = paramContext;
    this.items = new ArrayList();
    initConfig();
  }

  private void applyScreenAdapter(int paramInt, View paramView, boolean paramBoolean)
  {
    // Layout is applied first; scaling follows only for a new card, so reused cards are not scaled
    // again.
    ScreenAdapterHelper.applyLayout(ScreenAdapterLocation.computeLocation(paramInt, getDataCount(), getColumnCount(-1)), paramView, this.config, true);
    if (paramBoolean)
      RelayoutTool.relayoutViewHierarchy(paramView, this.config.scale / this.config.scale2, false);
  }

  private void initConfig()
  {
    this.config = new MgrSuggestCardConfig(this.context, 6);
    // Applied at construction. adjustScreenConfig applies it again once a total size is known.
    ScreenAdapterFactory.getInstance().applyConfig(this.config);
  }

  public void addItems(List<SimpleAppModel> paramList)
  {
    this.items.addAll(paramList);
  }

  public void adjustScreenConfig(int paramInt1, int paramInt2)
  {
    // Only the first call with non-zero sizes takes effect, because totalSize is then positive.
    if ((paramInt1 != 0) && (paramInt2 != 0) && (this.config != null) && (this.config.totalSize <= 0.0F))
    {
      this.config.totalSize = paramInt2;
      ScreenAdapterFactory.getInstance().applyConfig(this.config);
    }
  }

  public void clearItems()
  {
    this.items.clear();
  }

  @Override
  public View getCellView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    SimpleAppModel localSimpleAppModel = findCachedView(paramInt);
    // A null entry returns the convertView. An out-of-range position throws from List.get.
    if (localSimpleAppModel == null)
      return paramView;
    NormalCard localNormalCard;
    if (paramView == null)
    {
      localNormalCard = new NormalCard(this.context, 2130903183);
      localNormalCard.setInvalidater(this.mInvalidater);
    }
    else
    {
      // A convertView that is not a NormalCard gives null.
      if (!(paramView instanceof NormalCard))
        return null;
      localNormalCard = (NormalCard)paramView;
    }
    boolean bool = paramView == null;
    localNormalCard.setPath(this.transmitInfo.slotId, this.transmitInfo.subSlotId, this.transmitInfo.pageId, this.transmitInfo.subPageId, this.transmitInfo.sourceSlotId, this.transmitInfo.sourceSubSlotId, this.transmitInfo.extraData, this.transmitInfo.recommendId, this.transmitInfo.contextData);
    localNormalCard.fillValue(localSimpleAppModel, bool);
    applyScreenAdapter(paramInt, localNormalCard, bool);
    return localNormalCard;
  }

  @Override
  public short getColumnCount(int paramInt)
  {
    return 6;
  }

  @Override
  public int getDataCount()
  {
    return this.items.size();
  }

  public SimpleAppModel findCachedView(int position) {
      return this.items.get(position);
  }

  public void setInvalidater(IViewInvalidater paramIViewInvalidater)
  {
    this.mInvalidater = paramIViewInvalidater;
  }

  public void setTransmitInfo(StatisticTransmitInfo paramStatisticTransmitInfo)
  {
    this.transmitInfo = paramStatisticTransmitInfo;
  }
}
