/*
 * Builds the fixed rows of a left drawer and turns each one into one of three kinds of view: a
 * section header text, a clickable entry, or a toggle bound to a Settings value. initItems fills
 * items once in the constructor. getView reads each row's viewType and sends it to one bind
 * method, which reuses convertView through a holder stored as its tag. Switch rows read their
 * current state from Settings on every bind and give a LeftDrawerSwitchListener the row's
 * actionCode, while applySwitchChange hands a LeftDrawerSwitchRunnable to TemporaryThreadManager.
 * The static accessors expose private context and state maps to code that holds an adapter
 * reference, such as the helper classes built with this.
 */
package com.tencent.assistant.activity.fragment.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.Settings;
import com.tencent.assistant.component.SwitchButton;
import com.tencent.assistant.utils.TemporaryThreadManager;

import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;
import java.util.List;

import unnamed.LeftDrawerItemClickListener;
import unnamed.LeftDrawerItemHolder;
import unnamed.LeftDrawerSwitchHolder;
import unnamed.LeftDrawerSwitchListener;
import unnamed.LeftDrawerSwitchRunnable;
import unnamed.LeftDrawerTextHolder;

public class LeftDrawerListViewAdapter extends BaseAdapter {
	/**
	 * Rows are ItemElement objects in display order. The list is raw, so every read casts.
	 */
	private List items = new ArrayList();
	private Context context;
	private LayoutInflater inflater;
	private SparseBooleanArray checkedStates = new SparseBooleanArray();
	/**
	 * Public so code holding the adapter can reach the callback; set through
	 * setManagerClickListener.
	 */
	public LeftDrawerListViewAdapter.ManagerClickListener managerClickListener;
	/**
	 * bindClickableView only tests whether an actionCode is present as a key; the stored value is
	 * not read in this class.
	 */
	private SparseArray switchStates = new SparseArray();

	public static SparseBooleanArray getCheckedStates(LeftDrawerListViewAdapter adapter) {
		return adapter.checkedStates;
	}

	/**
	 * Static route into the private applySwitchChange. The work is handed to
	 * TemporaryThreadManager, so this returns before the setting change has run.
	 */
	public static void postSwitchChange(LeftDrawerListViewAdapter adapter, int actionCode, boolean state) {
		adapter.applySwitchChange(actionCode, state);
	}

	public static Context getContext(LeftDrawerListViewAdapter adapter) {
		return adapter.context;
	}

	public static SparseArray getSwitchStates(LeftDrawerListViewAdapter adapter) {
		return adapter.switchStates;
	}

	/**
	 * The inflater and the row list are created once here; nothing in this class adds or removes
	 * rows afterwards.
	 */
	public LeftDrawerListViewAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initItems();
	}

	/**
	 * Sections are grouped by the hundreds of actionCode: header 100 with clickable row 101, then
	 * header 200 with switch rows 201, 202, 203 and 205. Binding and listeners key on actionCode,
	 * not on position.
	 */
	private void initItems() {

		LeftDrawerListViewAdapter.ItemElement root_info = createItem(context
				.getResources().getString(R.string.left_drawer_manage), 0, 100);
		items.add(root_info);
		LeftDrawerListViewAdapter.ItemElement feedback = createItem(context
				.getResources().getString(R.string.left_nav_app_manager), 1, 101);
		items.add(feedback);

		LeftDrawerListViewAdapter.ItemElement setting = createItem(context
				.getResources().getString(R.string.left_nav_setting), 0, 200);
		items.add(setting);

		LeftDrawerListViewAdapter.ItemElement notification = createItem(
				context.getResources().getString(R.string.setting_update_prompt_title), 2, 201);
		items.add(notification);
		LeftDrawerListViewAdapter.ItemElement autodel = createItem(context
				.getResources().getString(R.string.setting_auto_delete_title), 2, 202);
		items.add(autodel);
		LeftDrawerListViewAdapter.ItemElement wise_install = createItem(context
				.getResources().getString(R.string.left_drawer_wise_update), 2, 203);
		items.add(wise_install);

		LeftDrawerListViewAdapter.ItemElement show_thumbnails = createItem(
				context.getResources().getString(R.string.left_drawer_show_thumbnails), 2, 205);
		items.add(show_thumbnails);

	}

	private LeftDrawerListViewAdapter.ItemElement createItem(String title,
			int viewType, int actionCode) {

		LeftDrawerListViewAdapter.ItemElement itemElement = new LeftDrawerListViewAdapter.ItemElement(
				this);

		itemElement.title = title;
		itemElement.viewType = viewType;
		itemElement.actionCode = actionCode;

		return itemElement;
	}

	/**
	 * A position past the end falls back to type 0, the text header.
	 */
	@Override
	public int getItemViewType(int position) {
		LeftDrawerListViewAdapter.ItemElement element = null;
		if (items != null && items.size() > position) {
			element = (LeftDrawerListViewAdapter.ItemElement) items.get(position);
		}

		return element != null ? element.viewType : 0;
	}

	/**
	 * Must stay greater than the largest viewType in use (2). ListView recycles views per type, so
	 * this is what keeps each bind method's holder cast matching the view it is given.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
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

		LeftDrawerListViewAdapter.ItemElement item = (LeftDrawerListViewAdapter.ItemElement) getItem(position);

		// An empty LinearLayout stands in for a missing item, so getView never returns null.
		if (item == null) {
			convertView = new LinearLayout(this.context);
			return convertView;
		}

		switch (getItemViewType(position)) {
		case 0:
			convertView = bindTextView(item, convertView);
			break;
		case 1:
			convertView = bindClickableView(item, convertView, position);
			break;
		case 2:
			convertView = bindSwitchView(item, convertView, position);
			break;
		}

		return convertView;
	}
	
	
	/**
	 * Binds a switch row. The holder is created only when the row is inflated. The title, switch
	 * listener and switch state are set on every bind.
	 */
	private View bindSwitchView(LeftDrawerListViewAdapter.ItemElement item,
			View convertView, final int position) {

		final int actionCode = item.actionCode;
		LeftDrawerSwitchHolder holder = null;
		// Inflating with a null parent means the layout's root layout params are not applied from
		// a parent.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.set_adapter_param_view,
					null);
			holder = new LeftDrawerSwitchHolder(this);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.title_view_3);
			holder.switchButton = (SwitchButton) convertView
					.findViewById(R.id.switch_button);

			convertView.setTag(holder);
		} else {
			holder = (LeftDrawerSwitchHolder) convertView.getTag();
		}

		// Set on every bind, because a recycled view may last have shown another switch row.
		holder.titleView.setText(item.title);
		// A new listener is attached on each bind, so a recycled switch acts for the current row's
		// actionCode rather than the previous one.
		holder.switchButton
				.setOnSwitchListener(new LeftDrawerSwitchListener(this, actionCode));


		// Each case reads the Settings value for its row. For example, 201 reads
		// isSoftwareUpdatePrompt and 203 reads the wise switch for the UPDATE type.
		switch (actionCode) {
		case 201:
			holder.switchButton.setSwitchState(Settings.getInstance()
					.isSoftwareUpdatePrompt());
			break;
		case 202:
			holder.switchButton.setSwitchState(Settings.getInstance()
					.isRequestAutoDelPackage());
			break;
		case 203:
			holder.switchButton
					.setSwitchState(Settings.getInstance().isWiseShowSwitchOn(
							AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE));
			break;
		case 204:
			holder.switchButton.setSwitchState(Settings.getInstance()
					.isRequestRootPermission());
			break;
		case 205:
			holder.switchButton.setSwitchState(Settings.getInstance()
					.isShowThumbnail());
			break;

		}
		return convertView;
	}

	// 切换开关的设置写入放到后台线程执行
	private void applySwitchChange(final int actionCode, final boolean state) {

		// The runnable receives the adapter, the actionCode and the new state.
		TemporaryThreadManager.getInstance().execute(new LeftDrawerSwitchRunnable(this, actionCode, state));
	
	}

	private View bindClickableView(LeftDrawerListViewAdapter.ItemElement item,
			View convertView, int position) {
	
		final int actionCode = item.actionCode;
		LeftDrawerItemHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pop_left_nav_item,
					null);
			holder = new LeftDrawerItemHolder(this);
			
			holder.titleView = (TextView) convertView
					.findViewById(R.id.title_view_3);
			holder.iconView = (ImageView) convertView
			.findViewById(R.id.icon_view_2);
			holder.itemView = convertView
			.findViewById(R.id.background);
			convertView.setTag(holder);
		} else {
			holder = (LeftDrawerItemHolder) convertView.getTag();
		}

		holder.titleView.setText(item.title);
	
		// Replaced on every bind for the same reason as the switch listener: the click must report
		// the current row's actionCode.
		convertView.setOnClickListener(new LeftDrawerItemClickListener(this, actionCode));
		// 这里进行样式处理。
		if (switchStates.indexOfKey(actionCode) < 0) {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.left_drawer_title_text));
			holder.iconView.setImageResource(R.drawable.left_drawer_icon_off);
			holder.itemView.setBackgroundResource(R.drawable.left_nav_item_bg);
		}else {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.left_drawer_title_text_selected));
			holder.iconView.setImageResource(R.drawable.left_drawer_icon_on);
			holder.itemView.setBackgroundResource(R.color.left_drawer_item_bg_selected);
		}
		return convertView;
	}
	
	
	/**
	 * Header rows only show a title and take no listener.
	 */
	private View bindTextView(LeftDrawerListViewAdapter.ItemElement item,
			View convertView) {

		LeftDrawerTextHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pop_left_nav_settings_item, null);
			holder = new LeftDrawerTextHolder(this);

			holder.textView = (TextView) convertView
					.findViewById(R.id.title_view_4);

			convertView.setTag(holder);
		} else {
			holder = (LeftDrawerTextHolder) convertView.getTag();
		}

		holder.textView.setText(item.title);

		return convertView;
	}

	public void setManagerClickListener(
			LeftDrawerListViewAdapter.ManagerClickListener managerClickListener) {
		this.managerClickListener = managerClickListener;
	}
	

	/**
	 * 存放列表数据的类
	 * 
	 */
	public   static class ItemElement {
		/**
		 * The owning adapter, passed in by createItem.
		 */
		final LeftDrawerListViewAdapter adapter;


		public String title;// 该项显示的标题

		/**
		 * 根据设置，定义除如下几类
		 * viewType 0，文字类型。
		 * viewType 1，可点击的类型。
		 * viewType 2，switch 类型。
		 */
		public int viewType;// 该项的类型
		/**
		 * Identifies the row to the bind methods and listeners; each row in initItems has a
		 * distinct value.
		 */
		public  int actionCode;

		public ItemElement(LeftDrawerListViewAdapter adapter)
		{
			this.adapter=adapter;
		}

	}

	/**
	 * Callback carrying the actionCode of a managed entry.
	 */
	public interface ManagerClickListener {
		public void onManagerClicked(int actionCode);
	}
}
