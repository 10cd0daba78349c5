/*
 * Supplies the rows of a popup left navigation list: a fixed set of clickable entries built once
 * in the constructor, each with a title, an actionCode, a divider style and a top margin. getView
 * recycles views by type, binds each row through a ManagerHolder stored as the view's tag, and on
 * freshly inflated views rescales the hierarchy with itemConfig. Selection is tracked by
 * actionCode in selectedPosition. setSelectedPosition rebinds every row through
 * notifyDataSetChanged, while refreshSelection restyles only the children currently attached to
 * listView. Both report the new actionCode to popManagerClickListener, and badge counts set from
 * outside are drawn on rows 100 and 101 at their next bind.
 */
package com.tencent.assistant.activity.fragment.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.PopLefItemLayout;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.ViewUtils;

import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;
import java.util.List;

import unnamed.PopLeftNavClickListener;
import unnamed.PopLeftNavHolder;

public class PopLeftNavListViewAdapter extends BaseAdapter {

	private List items = new ArrayList();
	private Context context;
	private LayoutInflater inflater;
	private String currentTag;
	private String defaultTag;
	private String alternateTag;
	private ListView listView;
	/**
	 * Holds an actionCode, not a list index: bind and refresh compare it with each row's
	 * actionCode. -1 matches no row, so nothing starts highlighted.
	 */
	private int selectedPosition = -1;

	public PopLeftNavListViewAdapter.PopManagerClickListener popManagerClickListener;
	public PopLeftNavListViewAdapter.DisappearListener disappearListener;
	/**
	 * When set, its scale is applied once to each newly inflated row view in getView.
	 */
	ItemConfig itemConfig;
	public PopLeftNavListViewAdapter(Context context) {
		this.context = context;
		initTags(context);
		this.inflater = LayoutInflater.from(context);
		createItems();
	}

	/**
	 * currentTag starts equal to defaultTag.
	 */
	private void initTags(Context context) {

		defaultTag = "_1_13";

		alternateTag = "_2_31";

			currentTag = defaultTag;
	}

	public void setItemConfig(ItemConfig itemConfig) {
		this.itemConfig = itemConfig;
	}

	public static String getDefaultTag(PopLeftNavListViewAdapter adapter) {
		return adapter.defaultTag;
	}

	public static String getCurrentTag(PopLeftNavListViewAdapter adapter) {
		return adapter.currentTag;
	}

	/**
	 * Needed before refreshSelection does anything; without a ListView that method returns without
	 * change.
	 */
	public void setListView(ListView lv) {
		listView=lv;
	}

	public static int getSelectedPosition(PopLeftNavListViewAdapter adapter) {
		return adapter.selectedPosition;
	}

	/**
	 * Reports the value to the listener first, then triggers a full rebind, so every visible row
	 * re-runs the highlight check in bindPopItemView.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		if(popManagerClickListener!=null){
			popManagerClickListener.onPopItemClicked(this.selectedPosition);
		}
		notifyDataSetChanged();
	}


	/**
	 * Produces 7 rows, or 8 when DeviceUtils.isArmCpu adds space clean (103) after backup (104).
	 * Styles mark each row's place in its group of dividers; only 104 and 200 carry a marginTop of
	 * 20.
	 */
	private void createItems() {

		PopLeftNavListViewAdapter.ItemElement root_info = this.createItem(0, context
				.getResources().getString(R.string.left_nav_download), 1, 100);
		root_info.setStyle(PopLeftNavListViewAdapter.UI_STYLE.TOP_STYLE);
		items.add(root_info);

		PopLeftNavListViewAdapter.ItemElement feedback = this.createItem(0,
				context.getResources().getString(R.string.left_nav_update),
				1, 101);
		feedback.setStyle(PopLeftNavListViewAdapter.UI_STYLE.NORMAL_STYLE);
		items.add(feedback);
		

		PopLeftNavListViewAdapter.ItemElement download = this.createItem(0, context
				.getResources().getString(R.string.left_nav_app_manager), 1, 102);
		download.setStyle(PopLeftNavListViewAdapter.UI_STYLE.BOTTOM_STYLE);
		items.add(download);

		PopLeftNavListViewAdapter.ItemElement backup = this.createItem(20, context
				.getResources().getString(R.string.accelerate_shortcut_name), 1, 104);
		backup.setStyle(PopLeftNavListViewAdapter.UI_STYLE.ONLY_STYLE);
		items.add(backup);
		
		
		if (DeviceUtils.isArmCpu()) {

			PopLeftNavListViewAdapter.ItemElement box = this.createItem(0,
					context.getResources().getString(R.string.left_nav_space_clean),
					1, 103);
			box.setStyle(PopLeftNavListViewAdapter.UI_STYLE.BOTTOM_STYLE);
			items.add(box);
		}

		PopLeftNavListViewAdapter.ItemElement setting = this.createItem(20, context
				.getResources().getString(R.string.left_nav_setting), 1, 200);
		setting.setStyle(PopLeftNavListViewAdapter.UI_STYLE.TOP_STYLE);
		items.add(setting);

		PopLeftNavListViewAdapter.ItemElement setting_middle = this.createItem(0, context
				.getResources().getString(R.string.left_nav_feedback), 1, 201);
		setting_middle.setStyle(PopLeftNavListViewAdapter.UI_STYLE.NORMAL_STYLE);
		items.add(setting_middle);

		PopLeftNavListViewAdapter.ItemElement setting_bottom = this.createItem(0, context
				.getResources().getString(R.string.left_nav_about), 1, 202);
		setting_bottom.setStyle(PopLeftNavListViewAdapter.UI_STYLE.BOTTOM_STYLE);
		items.add(setting_bottom);
		
	}

	/**
	 * marginTop is in dip; bindPopItemView converts it to pixels.
	 */
	private PopLeftNavListViewAdapter.ItemElement createItem(int marginTop,
			String title, int viewType, int actionCode) {

		PopLeftNavListViewAdapter.ItemElement itemElement = new PopLeftNavListViewAdapter.ItemElement(this);
		itemElement.title = title;
		itemElement.viewType = viewType;
		itemElement.actionCode = actionCode;
		itemElement.marginTop = marginTop;

		return itemElement;
	}

	@Override
	public int getItemViewType(int position) {
		PopLeftNavListViewAdapter.ItemElement element = null;
		if (items != null && items.size() > position) {
			element = (PopLeftNavListViewAdapter.ItemElement) items.get(position);
		}

		return element != null ? element.viewType : 0;
	}

	@Override
	public int getViewTypeCount() {
		// Two types match the viewType values 0 and 1. Every row created in createItems uses 1.
		return 2;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		if (items != null && items.size() > position) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		
		View retView = convertView;
		
		PopLeftNavListViewAdapter.ItemElement item = (PopLeftNavListViewAdapter.ItemElement) getItem(position);

		if (item == null) {
			retView = new LinearLayout(context);
			return retView;
		}
			// True only for a freshly inflated view. It gates both the rescale below and the
			// first-row margin in bindPopItemView.
			boolean isBinding = false;
		if (retView == null) {
				isBinding = true;
		}
		switch (getItemViewType(position)) {
		case 0:
				retView = bindSettingsView(item, convertView);
			break;
		case 1:
				retView = bindPopItemView(item, convertView, position, isBinding);
			break;
		}
		
		// Runs only on new views, so each view goes through the rescale once and a recycled view
		// is not rescaled again.
		if (isBinding && itemConfig != null && retView != null) {
			RelayoutTool.relayoutViewHierarchy(retView,itemConfig.scale, false);
		}
		
		return retView;
	}

	public void setPopManagerClickListener(
			PopLeftNavListViewAdapter.PopManagerClickListener popManagerClickListener) {
		this.popManagerClickListener = popManagerClickListener;
	}

	public void setDisappearListener(
			PopLeftNavListViewAdapter.DisappearListener disappearListener) {
		this.disappearListener = disappearListener;
	}

	private View bindPopItemView(PopLeftNavListViewAdapter.ItemElement item, View view, int position, boolean isBinding) {
		
		final int actionCode = item.actionCode;
		PopLeftNavListViewAdapter.ManagerHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.pop_left_nav_item, null);
			holder = new PopLeftNavListViewAdapter.ManagerHolder(this);
			holder.itemLayout =  (PopLefItemLayout)view.findViewById(R.id.item_layout);
			holder.dividerTop =  view.findViewById(R.id.divider_top);
			holder.dividerMiddle =  view.findViewById(R.id.divider_middle);
			holder.dividerBottom =  view.findViewById(R.id.divider_bottom);

			holder.titleView = (TextView) view
			.findViewById(R.id.title_view_3);
			holder.iconView = (ImageView) view
			.findViewById(R.id.icon_view_2);
			holder.background = view
			.findViewById(R.id.background);
			// The holder's actionCode is rewritten on reuse too, so refreshSelection can match
			// visible children to rows.
			holder.actionCode=actionCode;

			holder.smallBadge = (TextView) view.findViewById(R.id.small_badge);
			holder.largeBadge = (TextView) view.findViewById(R.id.large_badge);
			holder.spacer = view.findViewById(R.id.spacer);

			view.setTag(holder);
		} else {
			holder = (PopLeftNavListViewAdapter.ManagerHolder) view.getTag();
			holder.actionCode=actionCode;
		}

		// applyHiddenDivider must run after applyStyle because it overrides dividers that
		// applyStyle set.
		applyStyle(item,holder);
		applyHiddenDivider(item,holder);
		updateDividerVisibility(position,holder);
		holder.itemLayout.setItem(item);
		// Passes the row's PopLefItemLayout to the adapter's own setter, so disappearListener ends
		// up as the layout of the most recently bound row.
		setDisappearListener(holder.itemLayout);

		
		// Only the row at position 0, and only on first inflation, gets its marginTop. A recycled
		// view keeps whatever top margin it already had.
		if(isBinding && position == 0) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemLayout.getLayoutParams();
			params.setMargins(params.leftMargin, ViewUtils.dipToPx(context, item.marginTop), params.rightMargin, params.bottomMargin);
			holder.itemLayout.setLayoutParams(params);
		}
		holder.titleView.setText(item.title);

		// The message count shows on row 101 and is clamped to 99, which also writes back to the
		// field. Counts 1 to 9 use the small badge and 10 to 99 the large one. For example, 7
		// shows a small 7, and 150 becomes 99 in the large badge. A negative count matches neither
		// branch and leaves the badges as they were.
		if (messageCount > 0 && actionCode == 101) {
			if (messageCount > 99) {
				messageCount = 99;
			}
			if (holder.smallBadge != null){
				holder.smallBadge.setText(String.valueOf(messageCount));
				holder.smallBadge.setVisibility(messageCount > 9 ? View.GONE : View.VISIBLE);
			}
			if (holder.largeBadge != null) {
				holder.largeBadge.setText(String.valueOf(messageCount));
				holder.largeBadge.setVisibility(messageCount > 9 ? View.VISIBLE : View.GONE);
			}

		} else if (messageCount == 0 && actionCode == 101) {
			if (holder.smallBadge != null){
				holder.smallBadge.setVisibility(View.GONE);
			}
			if (holder.largeBadge != null) {
				holder.largeBadge.setVisibility(View.GONE);
			}
		}

		// The same rules apply to row 100 using badgeCount.
		if (badgeCount > 0 && actionCode == 100) {
			if (badgeCount > 99) {
				badgeCount = 99;
			}
			if (holder.smallBadge != null){
				holder.smallBadge.setText(String.valueOf(badgeCount));
				holder.smallBadge.setVisibility(badgeCount > 9 ? View.GONE : View.VISIBLE);
			}
			if (holder.largeBadge != null) {
				holder.largeBadge.setText(String.valueOf(badgeCount));
				holder.largeBadge.setVisibility(badgeCount > 9 ? View.VISIBLE : View.GONE);
			}
		} else if (badgeCount == 0 && actionCode == 100) {
			if (holder.smallBadge != null){
				holder.smallBadge.setVisibility(View.GONE);
			}
			if (holder.largeBadge != null) {
				holder.largeBadge.setVisibility(View.GONE);
			}
		}
			
			// Codes 102 and above (102 to 104 and 200 to 202) never show a badge. This also clears
			// badges a recycled view may carry from row 100 or 101.
			if (actionCode >= 102) {
				if (holder.smallBadge != null){
					holder.smallBadge.setVisibility(View.GONE);
				}
				if (holder.largeBadge != null) {
					holder.largeBadge.setVisibility(View.GONE);
				}
			}
			
			
			view.setOnClickListener(new PopLeftNavClickListener(this,
					actionCode));
			// The highlight is chosen by comparing actionCode with selectedPosition. If loading
			// the colour state list throws, the exception is swallowed and the row keeps its
			// previous styling.
			if(selectedPosition==actionCode){
				holder.titleView.setTextColor(context.getResources().getColor(R.color.left_drawer_title_text_selected));
				holder.background.setBackgroundResource(R.color.left_drawer_item_bg_selected);
			}else{
				try {
					ColorStateList csl = context.getResources().getColorStateList(R.color.pop_left_nav_title_text);
					holder.titleView.setTextColor(csl);
					holder.background.setBackgroundResource(R.drawable.left_nav_item_bg);
				} catch (Exception e) {
				}
			}
			return view;
	}

	private void updateDividerVisibility(int position,
			PopLeftNavListViewAdapter.ManagerHolder holder) {
		// The spacer follows download (2), the last row before the setting header (box when the
		// ARM-only row is present, otherwise backup) and the last row.
		if (position == 2 || position == getCount() - 4 || position== getCount() - 1) {
			holder.spacer.setVisibility(View.VISIBLE);
		} else {
			holder.spacer.setVisibility(View.GONE);
		}
	}

	/**
	 * Restyles only the attached children, without rebinding, and only when the actionCode
	 * actually changes. Rows scrolled out of view pick up the new selection from bindPopItemView
	 * when rebound. The listener is called only on a change.
	 */
	public void refreshSelection(int nowActionCode) {
		if (listView != null && selectedPosition != nowActionCode) {
			selectedPosition = nowActionCode;
			int count = listView.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = listView.getChildAt(i);
					if (child != null) {
						PopLeftNavListViewAdapter.ManagerHolder holder = (PopLeftNavListViewAdapter.ManagerHolder) child.getTag();
						if (holder != null) {

							// Matches by the holder's stored actionCode rather than by child
							// index, because child index 0 is the first visible row, not the first
							// list row.
							if (holder.actionCode == selectedPosition) {
								holder.titleView
										.setTextColor(context
												.getResources()
												.getColor(
														R.color.left_drawer_title_text_selected));
								holder.background
										.setBackgroundResource(R.color.left_drawer_item_bg_selected);
							} else {

								try {
									ColorStateList csl = context
											.getResources()
											.getColorStateList(
													R.color.pop_left_nav_title_text);
									holder.titleView.setTextColor(csl);
									holder.background
											.setBackgroundResource(R.drawable.left_nav_item_bg);
								} catch (Exception e) {
								}
							}

					}
				}
			}
			
			if (popManagerClickListener != null) {
				popManagerClickListener.onPopItemClicked(nowActionCode);
			}	
		}

	}
	
	private void applyStyle(PopLeftNavListViewAdapter.ItemElement item,
			PopLeftNavListViewAdapter.ManagerHolder holder) {
		// Each style sets all three dividers, so a recycled view never keeps a previous row's
		// divider state.
		switch (item.style) {
		case ONLY_STYLE:
			holder.dividerTop.setVisibility(View.VISIBLE);
			holder.dividerMiddle.setVisibility(View.VISIBLE);
			holder.dividerBottom.setVisibility(View.INVISIBLE);
			break;
		case TOP_STYLE:
			holder.dividerTop.setVisibility(View.VISIBLE);
			holder.dividerMiddle.setVisibility(View.GONE);
			holder.dividerBottom.setVisibility(View.VISIBLE);
			break;
		case BOTTOM_STYLE:
			holder.dividerTop.setVisibility(View.GONE);
			holder.dividerMiddle.setVisibility(View.VISIBLE);
			holder.dividerBottom.setVisibility(View.GONE);
			break;
		case NORMAL_STYLE:
			holder.dividerTop.setVisibility(View.GONE);
			holder.dividerMiddle.setVisibility(View.GONE);
			holder.dividerBottom.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void applyHiddenDivider(PopLeftNavListViewAdapter.ItemElement item,
			PopLeftNavListViewAdapter.ManagerHolder holder) {
		// Row 104 uses ONLY_STYLE; this turns it into top and bottom dividers with the middle one
		// hidden but still taking space.
		if (item.actionCode == 104) {
			holder.dividerMiddle.setVisibility(View.INVISIBLE);
			holder.dividerBottom.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds a type 0 title row, reusing its PopLeftNavHolder tag when a view is recycled.
	 */
	private View bindSettingsView(PopLeftNavListViewAdapter.ItemElement item, View view) {
		PopLeftNavHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.pop_left_nav_settings_item, null);
			holder = new PopLeftNavHolder(this);
			holder.titleView = (TextView) view
					.findViewById(R.id.title_view_4);

			view.setTag(holder);
		} else {
			holder = (PopLeftNavHolder) view.getTag();
		}

		holder.titleView.setText(item.title);
		return view;
	}

	private int messageCount = 0;
	private int badgeCount = 0;

	/**
	 * Only stored; it takes effect the next time row 101 is bound, for example after
	 * setSelectedPosition or notifyDataSetChanged.
	 */
	public void setMessageCount(int count) {
		messageCount = count;
	}

	/**
	 * Like setMessageCount, it is drawn on row 100 only at its next bind.
	 */
	public void setBadgeCount(int count) {
		badgeCount = count;
	}

	public void release() {
	}

	public interface DisappearListener {
		public void onClickDisappear(View v, int position);
	}

	/**
	 * Cached child views of one clickable row, kept as the view's tag. actionCode tracks the row
	 * it currently shows.
	 */
	public  static class ManagerHolder{
		final PopLeftNavListViewAdapter adapter;
		PopLefItemLayout itemLayout;
		View dividerTop;
		View dividerMiddle;
		View dividerBottom;

	    TextView titleView;
	    ImageView iconView;
	    View background;
	    View spacer;
	    int actionCode;

	    TextView smallBadge;
	    TextView largeBadge;

		public ManagerHolder(PopLeftNavListViewAdapter adapter)
		{
	    	this.adapter=adapter;
	    }


	}

	/**
	 * 存放列表数据的类
	 * 
	 */
	public   static class ItemElement {
		final PopLeftNavListViewAdapter adapter;

		public String title;// 该项显示的标题

		/**
		 * viewType 0，文字类型。
		 * viewType 1，可点击的类型。
		 */
		public int viewType;// 该项的类型
		public  int actionCode;
		public  int marginTop;


		/**
		 * Defaults to ONLY_STYLE; createItems sets an explicit style on every row.
		 */
		public PopLeftNavListViewAdapter.UI_STYLE style = PopLeftNavListViewAdapter.UI_STYLE.ONLY_STYLE;

		public ItemElement(PopLeftNavListViewAdapter adapter)
		{
			this.adapter=adapter;
		}

		public void setStyle(PopLeftNavListViewAdapter.UI_STYLE style) {
			this.style = style;
		}

	}

	/**
	 * onPopItemClicked receives an actionCode from setSelectedPosition and refreshSelection.
	 */
	public  interface PopManagerClickListener {
	    public boolean onPopItemLongClicked(int position, int actionCode);
	    public void onPopItemClicked(int actionCode);
	}

		/**
		 * Divider layouts for a row's place in its group: alone, first, last or middle.
		 */
		public  enum   UI_STYLE{
			ONLY_STYLE,
			TOP_STYLE,
			BOTTOM_STYLE,
			NORMAL_STYLE,
		};
}
