/*
 * Grid adapter for a category's app list that draws SimpleAppModel items as rating-bar NormalCard2
 * cells, six per row. When a CategoryListAdapter is attached, two extra sections come first:
 * section 0 is a header whose ListView shows that adapter, and section 1 is a line container fed
 * by the tag adapter. Grid sections are then shifted down by two in getCount, getSpanSize and
 * getItemPosition. setCategoryInfo supplies the path keys and the App or Game view type that each
 * card receives.
 */
package com.tencent.assistant.category;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.NormalCard2Config;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.component.LineContainer;
import com.tencent.assistant.component.NormalCard2;
import com.tencent.assistant.component.NormalCard2.CARD_STYLE;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.model.SimpleAppModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryAppDataObserver;

public class CategoryAppListAdapter extends GridListAdapterBase implements AdapterAppUIUpdater.IAdapterViewUpdater {
	private Context context;
	private ListView listView = null;
	private View headerView = null;
	private LineContainer tagContainer = null;
	private String categoryId;
	private String subCategoryId;
	private String sortKey;
	private String filterKey;
	private String pageKey;
	private String tagKey;
	private String extraKey;

	private List items = null;

	private ItemConfig itemConfig;
	/**
	 * When non-null, this adds the header and tag sections; set it through setListAdapter.
	 */
	public CategoryListAdapter listAdapter;
	public CategoryTagAdapter tagAdapter;
	private CategoryViewType viewType;
	private IViewInvalidater invalidater;

	public CategoryAppListAdapter(Context context) {
		items = new ArrayList();
		this.context = context;
		initItemConfig();
	}
	/**
	 * Pushes the category id to a list adapter that is already attached. setListAdapter does the
	 * same when the adapter arrives later.
	 */
	public void setCategoryInfo(String categoryId, String subId, String sort, String filter, String page, String tag,
			String extra,	CategoryViewType viewType) {
		this.categoryId = categoryId;

		this.subCategoryId = subId;
		if (listAdapter != null) {
			listAdapter.setFirstLevel(this.categoryId);
		}
		this.sortKey = sort;
		this.filterKey = filter;
		this.pageKey = page;
		this.tagKey = tag;
		this.extraKey = extra;
		this.viewType = viewType;
	}
	public void setTagAdapter(CategoryTagAdapter adapter) {
		tagAdapter = adapter;

	}
	/**
	 * The adapter must be non-null, since it is used right away. The first-level id is passed only
	 * if a non-empty category id is already known, and an observer is registered for the adapter's
	 * data changes.
	 */
	public void setListAdapter(CategoryListAdapter adapter) {
		listAdapter = adapter;
		if (this.categoryId != null && this.categoryId.length() > 0) {
			listAdapter.setFirstLevel(this.categoryId);
		}
		listAdapter.registerDataSetObserver(new CategoryAppDataObserver(this));
	}

	public void setInvalidater(IViewInvalidater invalidater) {
		this.invalidater = invalidater;
	}

	/**
	 * Six columns, matching getColumnCount for grid sections.
	 */
	private void initItemConfig() {
		itemConfig = new	NormalCard2Config(context, 6);
		ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
	}
	
	/**
	 * Takes effect only once: the first call with non-zero sizes stores the height as totalSize
	 * and reapplies the config.
	 */
	public void updateItemWidth(int width, int height) {
		if (width == 0 || height == 0)
			return;
		if (this.itemConfig == null || itemConfig.totalSize > 0)
			return ;
		itemConfig.totalSize = height;
		ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
	}

	public void clearItems() {
		items.clear();
	}
	/**
	 * Clears the items and drops the list adapter and context. getCount then stops adding the two
	 * extra sections.
	 */
	public void release() {
		if (this.items != null) {
			items.clear();
		}
		if (this.listAdapter != null) {
			listAdapter = null;
		}
		if (context != null)
			context = null;
	}
	public void addItems(List datas) {
		items.addAll(datas);
	}

	@Override
	public short getColumnCount(int section) {
		if (section == 0 && this.listAdapter !=null || section == 0 && this.hasListAdapter() || (section == 1 && listAdapter != null && hasListAdapter()))
			return 1;
		return 6;

	}

	@Override
	public int getDataCount() {
		return items.size();
	}

	public Object getDataItem(int index) {
		return items.get(index);
	}
	@Override
	public int getItemViewType(int index) {
		return 0;
	}
	@Override
	public View getCellView(int index, View convertView, ViewGroup parent) {
		NormalCard2 card = null;

		SimpleAppModel item = (SimpleAppModel) (getDataItem(index));
		if (item == null) {
			return convertView;
		}
		boolean relayoutWhenSet = true;
		if (convertView == null) {
			convertView = card = new NormalCard2(context);
			card.setCardStyle(CARD_STYLE.STYLE_RATINGBAR);
			card.setInvalidater(invalidater);
			
		} else if (convertView instanceof NormalCard2) {
			relayoutWhenSet = false;
			card = (NormalCard2) convertView;

		} else {
			convertView = null;
			return convertView;
		}
		
		// The path is set only for a non-empty category id; otherwise a recycled card keeps its
		// previous path.
		if (categoryId != null && categoryId.length() > 0)
			card.setPath(this.categoryId, this.subCategoryId, null, null, this.sortKey, this.filterKey, this.pageKey,this.tagKey,this.extraKey);
		if (viewType == CategoryViewType.App) {
			card.setModuleType((byte) 7);
		} else if (viewType == CategoryViewType.Game) {
			card.setModuleType((byte) 4);
		}
		card.fillValue(item, relayoutWhenSet);

		this.applyScreenAdapter(index, card, relayoutWhenSet);

		return card;
	}

	/**
	 * Positions the card by its index among all items in six columns, then scales only a new card
	 * by scale divided by scale2.
	 */
	private void applyScreenAdapter(int index, View container, boolean fisrtStyle) {
		byte loc = ScreenAdapterLocation.computeLocation(index, getDataCount(), getColumnCount(-1));
		ScreenAdapterHelper.applyLayout(loc, container, itemConfig, true);
		if (fisrtStyle) {
			float screenScale = this.itemConfig.scale / this.itemConfig.scale2;
			RelayoutTool.relayoutViewHierarchy(container, screenScale, false);
		}
	}

	public void clearTagState() {
	}

	/**
	 * Static entry point that lets other classes refresh the header list height.
	 */
	public static void updateListHeightOf(CategoryAppListAdapter adapter) {
		adapter.updateListHeight();
	}
	/**
	 * Sets the header ListView to the list adapter's full computed content height. It does nothing
	 * until the header has been inflated and the list found.
	 */
	private void updateListHeight() {
		if (listAdapter == null || listView == null)
			return;
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		listParams.height = (int) listAdapter.computeContentHeight() ;
		listView.setLayoutParams(listParams);
		listView.requestLayout();
	}

	/**
	 * Inflated once and cached. Inflation attaches the list adapter and sizes the list at the same
	 * time.
	 */
	private View getHeaderView() {
		if (listAdapter == null)
			return null;
		if (headerView == null) {
			headerView = View.inflate(context, R.layout.category_app_list_header, null);
			if (headerView != null) {
				listView = (ListView) headerView.findViewById(R.id.list);
				if (listView != null) {
					listView.setAdapter(listAdapter);
					updateListHeight();
				}
			}

		}
		return headerView;
	}

	/**
	 * Inflated once and cached, with the tag adapter attached.
	 */
	private View getTagContainer() {
		if (!hasListAdapter())
			return null;
		if (this.tagContainer == null) {
			this.tagContainer = (LineContainer) View.inflate(context, R.layout.line_container, null);
			if (this.tagContainer != null) {
				tagContainer.setAdapter(tagAdapter);
				this.clearTagState();
			}
		}
		return this.tagContainer;
	}

	@Override
	public View getItemView(int section, int index, View convertView, ViewGroup parent) {
		if ((section == 0 && this.listAdapter != null))
			return getHeaderView();
		if ((section == 0 && this.hasListAdapter())) {
			return getTagContainer();
		}
		if ((section == 1 && this.listAdapter != null && this.hasListAdapter())) {
			return getTagContainer();
		}
		return super.getItemView(section, index, convertView, parent);
	}
	private boolean hasListAdapter() {
		return listAdapter != null;
	}
	@Override
	public int getCount() {
		int count = super.getCount();
		if (listAdapter != null)
			count++;
		if (this.hasListAdapter())
			count++;
		return count;
	}
	/**
	 * The header and tag sections hold one view each; other sections are shifted down by two, as
	 * in getItemPosition.
	 */
	@Override
	public int getSpanSize(int section, int numCols) {
		if (this.hasListAdapter()) {
			if (section < 2)
				return 1;
			section -= 2;
		}
		return super.getSpanSize(section, numCols);
	}
	@Override
	public int getItemPosition(int section, int index) {

		if (section == 0 && listAdapter != null)
			return -1;
		if (section == 0 && this.hasListAdapter()) {
			return -1;
		}
		if (section == 1 && listAdapter != null && this.hasListAdapter()) {
			return -1;
		}
		if (listAdapter != null)
			--section;
		if (this.hasListAdapter()) {
			--section;
		}

		return super.getItemPosition(section, index);
	}
}
