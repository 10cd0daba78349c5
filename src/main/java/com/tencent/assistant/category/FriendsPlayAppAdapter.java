/*
 * Grid adapter that shows SimpleAppModel entries as FriendPlayCard cells in three columns. The
 * constructor fills an ItemConfig from dimension resources and then hands it to the screen-adapter
 * factory. getCellView reuses or creates a card, gives it the report path set by setFirstLevel and
 * setPaths, fills it from the model and lays it out from that config.
 */
package com.tencent.assistant.category;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.component.FriendPlayCard;
import com.tencent.assistant.model.SimpleAppModel;

import java.util.ArrayList;
import java.util.List;

public class FriendsPlayAppAdapter extends GridListAdapterBase
{
  private Context context;
  private List apps = null;

  private float density = 0.0F;
  private String firstLevel;
  private String path1 = null;
  private String path2 = null;
  private String path3 = null;
  private ItemConfig itemConfig;

  public FriendsPlayAppAdapter(Context context)
  {
    this.context = context;
    this.apps = new ArrayList();
    this.itemConfig = new ItemConfig(3);
    // The config is filled before the factory's applyConfig call, so the factory receives these
    // dimensions.
    applyItemConfig(this.itemConfig);
    ScreenAdapterFactory.getInstance().applyConfig(this.itemConfig);
  }

  public void setFirstLevel(String firstLevel)
  {
    this.firstLevel = firstLevel;
  }

  /**
   * Returns without changes if context or its resources are null. scale2 is fixed at 1, so
   * layoutItem rescales new cards by itemConfig.scale alone; columnCount 3 matches getColumnCount.
   */
  private void applyItemConfig(ItemConfig config)
  {
    if (this.context == null)
      return;
    Resources resources = this.context.getResources();
    if (resources == null)
      return;
    if (this.density == 0.0F)
      this.density = resources.getDisplayMetrics().density;
    this.density = 1.0F;
    config.scale2 = 1F;
    config.columnCount = 3;
    config.itemWidth = resources.getDimension(R.dimen.item_width);
    config.paddingLeft = resources.getDimension(R.dimen.item_left_padding);
    config.innerSpacing = resources.getDimension(R.dimen.item_hgap);
    config.paddingRight = resources.getDimension(R.dimen.best_app_adapter_padding_right);
    config.paddingTop = resources.getDimension(R.dimen.item_vgap);
    config.leftEdgeMargin = resources.getDimension(R.dimen.layout_margin_left);
    config.rightEdgeMargin = resources.getDimension(R.dimen.layout_margin_right);
    config.paddingBottom = resources.getDimension(R.dimen.fp_paddingBottom);
    config.basePadding = 0.0F;
  }

  public void addApps(List apps)
  {
    this.apps.addAll(apps);
  }

  @Override
  public int getDataCount()
  {
    if (this.apps != null)
      return this.apps.size();
    return 0;
  }

  public Object getDataItem(int position)
  {
    if (this.apps != null)
      return (SimpleAppModel)this.apps.get(position);
    return null;
  }

  @Override
  public short getColumnCount(int position)
  {
    return 3;
  }

  /**
   * Returns null when context is null or the model is null. A non-null convertView is assumed to
   * be a FriendPlayCard; isNew marks a created card so its hierarchy is rescaled only once.
   */
  @Override
  public View getCellView(int position, View convertView, ViewGroup parent)
  {
    FriendPlayCard card = null;
    if (this.context == null)
      return card;
    SimpleAppModel model = (SimpleAppModel)getDataItem(position);
    if (model == null)
      return card;
    boolean isNew;
    if (convertView == null)
    {
      card = new FriendPlayCard(this.context);
      if (card == null)
        return card;
      isNew = true;
    }
    else
    {
      card = (FriendPlayCard)convertView;
      isNew = false;
    }
    if (card != null)
    {
      // The second path slot is always null here; firstLevel and the three paths are whatever the
      // setters last stored.
      card.setPath(this.firstLevel, null, this.path1, this.path2, this.path3);
      card.setTag(model);
      card.fillCommonValue(model);
      layoutItem(position, card, isNew);
    }
    return card;
  }

  private void layoutItem(int position, View view, boolean isNew)
  {
    if (this.itemConfig != null)
    {
      if (isNew)
        RelayoutTool.relayoutViewHierarchy(view, this.itemConfig.scale / this.itemConfig.scale2, true);
      ScreenAdapterHelper.applyLayout(ScreenAdapterLocation.computeLocation(position, getDataCount(), getColumnCount(-1)), view, this.itemConfig, true);
    }
  }

  /**
   * Only applies while itemConfig.totalSize is zero or negative; it then uses height as the total
   * size and reapplies the config. width is only checked for zero.
   */
  public void setItemHeight(int width, int height)
  {
    if ((width != 0) && (height != 0) && (this.itemConfig != null) && (this.itemConfig.totalSize <= 0.0F))
    {
      this.itemConfig.totalSize = height;
      ScreenAdapterFactory.getInstance().applyConfig(this.itemConfig);
    }
  }

  public void clearApps()
  {
    if (this.apps != null)
      this.apps.clear();
  }

  /**
   * Stored paths reach each card on its next bind in getCellView, not cards already shown.
   */
  public void setPaths(String path1, String path2, String path3)
  {
    this.path1 = path1;
    this.path2 = path2;
    this.path3 = path3;
  }
}
