/*
 * Expandable-list adapter that shows apps grouped under titled sections. Each group is a
 * TopicDetailGroupInfo whose apps are looked up in childrenByGroup. Group headers are hidden when
 * there is at most one group. Children are rating-bar NormalCard2 cards, six per row, whose
 * positions come from ScreenAdapterLocation within their own group. Scaling and margins use
 * itemConfig and are skipped while it is null.
 */
package com.tencent.assistant.category;
import com.tencent.qqappmarket.hd.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.activity.TopicDetailActivity;
import com.tencent.assistant.activity.fragment.adapter.AbsTopicExpandableListAdapter;
import com.tencent.assistant.activity.fragment.model.TopicDetailGroupInfo;
import com.tencent.assistant.component.NormalCard2;
import com.tencent.assistant.component.NormalCard2.CARD_STYLE;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.model.SimpleAppModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ViewHolder;

public class CategoryGroupAppsAdapter extends AbsTopicExpandableListAdapter {
	private TopicDetailActivity activity;
	private LayoutInflater inflater;
	/**
	 * Ordered group descriptors; a descriptor's index is its group position.
	 */
	private ArrayList groups;
	/**
	 * Maps each group descriptor to its list of SimpleAppModel children; the descriptors from
	 * groups serve as lookup keys.
	 */
	private LinkedHashMap childrenByGroup;
	public ItemConfig itemConfig;
	private IViewInvalidater invalidater;
	private String categoryId;
	private String subCategoryId;
	private String sortKey;
	private String filterKey;
	private String pageKey;
	private String tagKey;

	@Override

	public Object getChild(int groupPosition, int childPosition) {
		return this.getChildApp(groupPosition, childPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupInfo(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups != null ? groups.size() : 0;
	}
	public TopicDetailGroupInfo getGroupInfo(int groupPosition) {
		return groups != null ? (TopicDetailGroupInfo) groups.get(groupPosition) : null;
	}
	/**
	 * Returns null when either collection is missing or empty, or when the group has no list. An
	 * out-of-range position throws.
	 */
	public SimpleAppModel getChildApp(int groupPosition, int childPosition) {
		if (groups == null || groups.size() <= 0 || childrenByGroup == null || childrenByGroup.size() <= 0)
			return null;
		TopicDetailGroupInfo type = (TopicDetailGroupInfo) this.groups.get(groupPosition);
		List list = (List) this.childrenByGroup.get(type);
		return list != null ? (SimpleAppModel) list.get(childPosition) : null;

	}

	/**
	 * Ids are just positions, and hasStableIds reports them as stable.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		boolean relayout = false;
		ViewHolder holder = null;
		if (convertView == null) {
			if (this.inflater == null) {
				this.inflater = LayoutInflater.from(this.activity);
			}
			convertView = this.inflater.inflate(R.layout.category_group_apps_group_item, null);
			holder = new ViewHolder(null);

			holder.rootView = convertView.findViewById(R.id.cat_group_container);
			holder.titleView = (TextView) convertView.findViewById(R.id.cat_title_txt);
			convertView.setTag(holder);

			relayout = true;
		} else {
			holder = (ViewHolder) convertView.getTag();
			
		}
		if (groups != null) {
			if (groups.size() <= 1) {
				holder.rootView.setVisibility(View.GONE);
			} else {
				holder.rootView.setVisibility(View.VISIBLE);
				TopicDetailGroupInfo model = (TopicDetailGroupInfo) groups.get(groupPosition);
				holder.titleView.setText(model.title);
			}
		}
		recycleView(holder.rootView);
		if (holder.rootView.getTag(R.id.flag_use_custom_layout) == null) {
			applyRelayout(holder.rootView, relayout, itemConfig);
			holder.rootView.setTag(R.id.flag_use_custom_layout, Boolean.valueOf(true));
		}
		return convertView;

	}
	/**
	 * Margins are the edge margins times scale; for example, leftEdgeMargin 20 with scale 1.5
	 * gives 30 pixels. Without a config the margins stay at zero, and the params are always marked
	 * non-recyclable.
	 */
	private void recycleView(View v) {
		AbsTopicExpandableListAdapter.LayoutParams params = new AbsTopicExpandableListAdapter.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		if (itemConfig != null) {
			params.leftMargin = (int) (itemConfig.leftEdgeMargin * itemConfig.scale);
			params.rightMargin = (int) (itemConfig.rightEdgeMargin * itemConfig.scale);
		}
		params.recyclable = false;
		v.setLayoutParams(params);
	}
	private void applyRelayout(View v, boolean relayoutForDpi, ItemConfig itemConfig2) {
		if (relayoutForDpi && itemConfig2 != null) {
			float screenScale = itemConfig2.scale / itemConfig2.scale2;
			RelayoutTool.relayoutViewHierarchy(v, screenScale, false);
		}

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		return getChildView2(section, position, convertView, parent);
	}

	/**
	 * Reuses a NormalCard2 convertView and otherwise builds a new rating-bar card. If no app
	 * exists at the position, the new card is dropped and the incoming convertView, possibly null,
	 * is returned. For a found app, the card is filled, scaled if new, positioned among its
	 * group's items in six columns, and then passed to cacheView.
	 */
	private View getChildView2(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
		NormalCard2 card = null;

		boolean relayoutWhenSet = true;
		if (convertView != null && convertView instanceof NormalCard2) {

			relayoutWhenSet = false;
			card = (NormalCard2) convertView;

		} else {
			card = new NormalCard2(activity);
			card.setCardStyle(CARD_STYLE.STYLE_RATINGBAR);
			card.setInvalidater(invalidater);
		}
		SimpleAppModel model = this.getChildApp(groupPosition, childPosition);
		if (categoryId != null && categoryId.length() > 0 && model != null)
			card.setPath(this.categoryId, this.subCategoryId, null, null, this.sortKey, this.filterKey, this.pageKey,this.tagKey,null);
		if (model != null) {
			card.fillValue(model, relayoutWhenSet);
			if (itemConfig != null)
				applyScreenAdapter(childPosition, card, relayoutWhenSet, getItemCount(groupPosition), 6, itemConfig);
			this.cacheView(card);
			convertView = card;
		}
		return convertView;

	}

	/**
	 * A new card is scaled by scale divided by scale2 before its grid location is applied.
	 */
	private void applyScreenAdapter(int index, View container, boolean firstStyle, int count, int columns,
			ItemConfig itemConfig) {
		if (firstStyle) {
			float screenScale = itemConfig.scale / itemConfig.scale2;
			RelayoutTool.relayoutViewHierarchy(container, screenScale, true);
		}
		byte loc = ScreenAdapterLocation.computeLocation(index, count, columns);
		ScreenAdapterHelper.applyLayout(loc, container, itemConfig, true);
	}

	@Override
	public int getItemsPerRow(int groupPosition, int childPosition) {
		return 6;
	}

	@Override
	public int getItemCount(int groupPosition) {
		if (groups == null || childrenByGroup == null)
			return 0;
		TopicDetailGroupInfo type = (TopicDetailGroupInfo) this.groups.get(groupPosition);
		List list = (List) this.childrenByGroup.get(type);
		return list == null ? 0 : list.size();

	}
	/**
	 * A view whose params are of another type gets recyclable params of this adapter's type,
	 * copied from the old ones. Params already of this type are left alone.
	 */
	public void cacheView(View item) {
		if (item == null)
			return;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
		if (params == null) {

			params = new AbsTopicExpandableListAdapter.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		if (!(params instanceof AbsTopicExpandableListAdapter.LayoutParams)) {
			AbsTopicExpandableListAdapter.LayoutParams newParams = new AbsTopicExpandableListAdapter.LayoutParams(params);
			newParams.recyclable = true;
			item.setLayoutParams(newParams);

		}
	}
}
