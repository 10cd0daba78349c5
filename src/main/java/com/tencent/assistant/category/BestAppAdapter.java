/*
 * Grid adapter that shows SimpleAppModel items as BestHDCard cells in three columns. The
 * constructor fills an ItemConfig from dimension resources and hands it to ScreenAdapterFactory.
 * Each new cell is scaled once and every cell is positioned by its grid location. setPath stores
 * five path strings that each card receives together with its item's package name. updateItemWidth
 * records the height once and reapplies the config.
 */
package com.tencent.assistant.category;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.component.BestHDCard;
import com.tencent.assistant.model.SimpleAppModel;

import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;
import java.util.List;

public class BestAppAdapter extends GridListAdapterBase {
	/**
	 * These path parts are forwarded to each card by getCellView and stay null until setPath is
	 * called.
	 */
	private String pathRoot;
	private String pathSub;
	private String pathModule;
	private String pathPage;
	private String pathTag;

	private List items = null;

	private Context context;

	private float density = 0.0f;


	private ItemConfig itemConfig;

	public BestAppAdapter(Context context) {
		this.context = context;

		items = new ArrayList();

		itemConfig = new	ItemConfig(3);


		applyItemConfig(this.itemConfig);

		ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
	}

	public void setPath(String root, String sub, String module, String page, String tag) {
		this.pathRoot = root;
		this.pathSub = sub;
		this.pathModule = module;
		this.pathPage = page;
		this.pathTag = tag;
	}
	/**
	 * Returns early without a context or resources, leaving the config as constructed. Otherwise
	 * it sets three columns and an unscaled base (scale2 of 1.0), with sizes, paddings and margins
	 * read in pixels from dimension resources.
	 */
	private void applyItemConfig(ItemConfig config) {
		if (context == null)
			return;
		Resources resources = context.getResources();
		if (resources == null)
			return;
		if (density == 0.0f) {
			density = resources.getDisplayMetrics().density;
		}

		density = 1.0f;
		config.scale2 = 1.0f;
		config.columnCount = 3;
		config.itemWidth = resources.getDimension(R.dimen.best_app_adapter_item_width);
		config.paddingLeft = resources.getDimension(R.dimen.best_app_adapter_padding_left);		
		config.innerSpacing = resources.getDimension(R.dimen.best_app_adapter_inner_spacing);
		config.paddingRight = resources.getDimension(R.dimen.best_app_adapter_padding_right);
		config.paddingTop = resources.getDimension(R.dimen.best_app_adapter_padding_top);		
		config.leftEdgeMargin = resources.getDimension(R.dimen.best_app_adapter_left_edge_margin);		
		config.rightEdgeMargin = resources.getDimension(R.dimen.best_app_adapter_right_edge_margin);
		config.paddingBottom = resources.getDimension(R.dimen.best_app_adapter_padding_bottom);
		config.basePadding = 0;

	}
	public void addItems(List datas) {
		items.addAll(datas);
	}

	@Override
	public int getDataCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * Throws for an index outside the list; entries must be SimpleAppModel instances.
	 */
	public Object getDataItem(int index) {
		return items != null ? (SimpleAppModel) items.get(index) : null;
	}

	@Override
	public View getCellView(int index, View convertView, ViewGroup parent) {
		if (context == null)
			return null;
		SimpleAppModel item = (SimpleAppModel) (getDataItem(index));
		if (item == null)
			return null;
		BestHDCard card = null;
		boolean relayoutWhenSet = false;
		if (convertView == null) {
			convertView = card = new BestHDCard(context);
			if (card == null) {
				return convertView;
			}
			relayoutWhenSet = true;
		} else {
			card = (BestHDCard) convertView;
		}	

		if (card != null) {
			card.setPath(pathRoot, pathSub, item.packageName, pathModule, pathPage, pathTag);
			card.setTag(item);
			card.fillCommonValue(item);
			this.applyScreenAdapter(index, card, relayoutWhenSet);
		}

		return convertView;
	}

	@Override
	public short getColumnCount(int index) {
		return 3;
	}
	/**
	 * The scale factor is scale divided by scale2; for example, scale 1.5 with scale2 1.0 scales a
	 * new card by 1.5. The location uses the total item count and the three columns returned by
	 * getColumnCount.
	 */
	private void applyScreenAdapter(int index, View container, boolean firstStyle) {
		if (this.itemConfig == null)
			return;
		if (firstStyle) {
			float screenScale = this.itemConfig.scale / this.itemConfig.scale2;
			RelayoutTool.relayoutViewHierarchy(container, screenScale, true);
		}
		byte loc = ScreenAdapterLocation.computeLocation(index, getDataCount(), getColumnCount(-1));
		ScreenAdapterHelper.applyLayout(loc, container, itemConfig, true);
	}
	/**
	 * Ignores zero sizes and takes effect only once: after totalSize becomes positive, later calls
	 * return. The height, not the width, is stored as totalSize.
	 */
	public void updateItemWidth(int width, int height) {
		if (width == 0 || height == 0)
			return;
		if (this.itemConfig == null || itemConfig.totalSize > 0)
			return ;
		itemConfig.totalSize = height;
		ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
	}

}
