/*
 * Shows apps from a backing list as NormalCard cells in a six-column grid built on
 * GridListAdapterBase. Items are added to and cleared from that list directly, and cells are built
 * from it by position. Each cell gets the statistics path from the transmit info and is laid out
 * by a MgrSuggestCardConfig that is created and applied at construction.
 */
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

import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;
import java.util.List;

public class MgrSuggestListAdapter extends GridListAdapterBase
{
  private ItemConfig config;
  private Context context;
  private final List<SimpleAppModel> items;
  private IViewInvalidater mInvalidater;
  /**
   * Stays null until setTransmitInfo is called, and getCellView reads its fields without a check,
   * so it must be set before cells are built.
   */
  private StatisticTransmitInfo transmitInfo = null;

  public MgrSuggestListAdapter(Context context)
  {
    this.context = context;
    this.items = new ArrayList();
    initConfig();
  }

  private void applyScreenAdapter(int position, View view, boolean isNew)
  {
    // Layout is applied on every call, while only new cards get the scale / scale2 relayout.
    ScreenAdapterHelper.applyLayout(ScreenAdapterLocation.computeLocation(position, getDataCount(), getColumnCount(-1)), view, this.config, true);
    if (isNew)
      RelayoutTool.relayoutViewHierarchy(view, this.config.scale / this.config.scale2, false);
  }

  private void initConfig()
  {
    // Created with the same 6 that getColumnCount returns and applied at once; adjustScreenConfig
    // applies it again once a width arrives.
    this.config = new MgrSuggestCardConfig(this.context, 6);
    ScreenAdapterFactory.getInstance().applyConfig(this.config);
  }

  public void addItems(List<SimpleAppModel> apps)
  {
    // Neither adding nor clearing refreshes the view; callers notify the adapter themselves.
    this.items.addAll(apps);
  }

  public void adjustScreenConfig(int paramInt1, int width)
  {
    // Width is taken only while totalSize is zero or less, so the first non-zero measurement fixes
    // it.
    if ((paramInt1 != 0) && (width != 0) && (this.config != null) && (this.config.totalSize <= 0.0F))
    {
      this.config.totalSize = width;
      ScreenAdapterFactory.getInstance().applyConfig(this.config);
    }
  }

  public void clearItems()
  {
    this.items.clear();
  }

  @Override
  public View getCellView(int position, View convertView, ViewGroup parent)
  {
    SimpleAppModel app = getDataItem(position);
    // getDataItem throws for an index past the list, so a null result means a null entry.
    if (app == null)
      return convertView;
    NormalCard card;
    if (convertView == null)
    {
      card = new NormalCard(this.context, R.layout.mgr_suggest_normal_card);
      card.setInvalidater(this.mInvalidater);
    }
    else
    {
      // A recycled view that is not a NormalCard yields null instead of a cell.
      if (!(convertView instanceof NormalCard))
        return null;
      card = (NormalCard)convertView;
    }
    boolean isNew = convertView == null;
    card.setPath(this.transmitInfo.slotId, this.transmitInfo.subSlotId, this.transmitInfo.pageId, this.transmitInfo.subPageId, this.transmitInfo.sourceSlotId, this.transmitInfo.sourceSubSlotId, this.transmitInfo.extraData, this.transmitInfo.recommendId, this.transmitInfo.contextData);
    card.fillValue(app, isNew);
    applyScreenAdapter(position, card, isNew);
    return card;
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

  public SimpleAppModel getDataItem(int position) {
      return this.items.get(position);
  }

  public void setInvalidater(IViewInvalidater invalidater)
  {
    this.mInvalidater = invalidater;
  }

  public void setTransmitInfo(StatisticTransmitInfo transmitInfo)
  {
    this.transmitInfo = transmitInfo;
  }
}
