package com.tordabex.accelerate.adpter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tordabex.accelerate.R;
import com.tordabex.accelerate.models.MAPackageInfo;
import com.tordabex.accelerate.support.view.AutoRestartManagerView;
import com.tordabex.accelerate.support.view.SwitchButton;
import com.tencent.assistant.component.TwoStateComponent;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.util.ArrayList;

import unnamed.AutoRestartRunnable;
import unnamed.ItemViewHolder;
import unnamed.LabelViewHolder;

/**
 * Autorun apps in up to three groups, in this order: disabled, suggested to disable, others. Empty
 * groups are left out. Each row has a switch; a click is checked and applied off the UI thread by
 * AutoRestartRunnable.
 */
public class AutoRestartAdapter extends BaseExpandableListAdapter implements
		TwoStateComponent.onSwitchButtonClickListener {

	/**
	 * Asked to switch an app's autorun state once root is known to be available.
	 */
	public interface SwitchListener {
		void switchState(MAPackageInfo info);
	}

	/**
	 * The loaded apps split by state. A list stays null when no app falls into it.
	 */
	public static class TMAppInfoSet {
		public ArrayList disabledList;
		public ArrayList suggestList;
		public ArrayList otherList;
	}

	private static final String TITLE_DISABLED = "已禁止自启";
	private static final String TITLE_SUGGEST = "建议禁止自启";
	private static final String TITLE_OTHER = "其他自启应用";

	private LayoutInflater inflater;
	private AutoRestartManagerView view;
	private SwitchListener switchListener;
	private IViewInvalidater invalidater;
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Replaced as a whole by setAppInfoSet, so a reader sees either the old or the new groups.
	 */
	private volatile ArrayList<ArrayList<MAPackageInfo>> groups = new ArrayList<ArrayList<MAPackageInfo>>();
	private volatile ArrayList<String> groupTitles = new ArrayList<String>();
	private volatile int disabledCount = 0;

	public static SwitchListener getStateController(AutoRestartAdapter adapter) {
		return adapter.switchListener;
	}

	public static Handler getHandler(AutoRestartAdapter adapter) {
		return adapter.handler;
	}

	public static AutoRestartManagerView getView(AutoRestartAdapter adapter) {
		return adapter.view;
	}

	/**
	 * Called off the UI thread after a switch; only the disabled count is brought up to date here.
	 * The rows and the summary are redrawn by the refresh posted after it.
	 */
	public static void onStateSwitched(AutoRestartAdapter adapter) {
		adapter.disabledCount = countDisabled(adapter.groups);
	}

	/**
	 * The page argument (the statistics page of the host screen) is not kept.
	 */
	public AutoRestartAdapter(Context context, int page) {
		this.inflater = LayoutInflater.from(context);
	}

	public void setView(AutoRestartManagerView view) {
		this.view = view;
	}

	public void setSwitchListener(SwitchListener listener) {
		this.switchListener = listener;
	}

	public void setInvalidater(IViewInvalidater invalidater) {
		this.invalidater = invalidater;
	}

	/**
	 * A null set empties the list. Call notifyDataSetChanged afterwards.
	 */
	public void setAppInfoSet(TMAppInfoSet set) {
		ArrayList<ArrayList<MAPackageInfo>> newGroups = new ArrayList<ArrayList<MAPackageInfo>>();
		ArrayList<String> newTitles = new ArrayList<String>();
		if (set != null) {
			addGroup(newGroups, newTitles, set.disabledList, TITLE_DISABLED);
			addGroup(newGroups, newTitles, set.suggestList, TITLE_SUGGEST);
			addGroup(newGroups, newTitles, set.otherList, TITLE_OTHER);
		}
		groupTitles = newTitles;
		groups = newGroups;
		disabledCount = countDisabled(newGroups);
	}

	private static void addGroup(ArrayList<ArrayList<MAPackageInfo>> groups, ArrayList<String> titles,
			ArrayList list, String title) {
		if (list != null && !list.isEmpty()) {
			groups.add(new ArrayList<MAPackageInfo>(list));
			titles.add(title);
		}
	}

	private static int countDisabled(ArrayList<ArrayList<MAPackageInfo>> groups) {
		int count = 0;
		for (ArrayList<MAPackageInfo> group : groups) {
			for (MAPackageInfo info : group) {
				if (!info.enabled) {
					count++;
				}
			}
		}
		return count;
	}

	public int getDisabledCount() {
		return disabledCount;
	}

	public String getGroupTitle(int groupPosition) {
		ArrayList<String> titles = groupTitles;
		if (groupPosition < 0 || groupPosition >= titles.size()) {
			return "";
		}
		return titles.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public MAPackageInfo getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).get(childPosition);
	}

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
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		LabelViewHolder holder;
		if (convertView == null || !(convertView.getTag() instanceof LabelViewHolder)) {
			convertView = inflater.inflate(R.layout.autorun_group_label, parent, false);
			holder = new LabelViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.autorun_group_label);
			convertView.setTag(holder);
		} else {
			holder = (LabelViewHolder) convertView.getTag();
		}
		holder.label.setText(getGroupTitle(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null || !(convertView.getTag() instanceof ItemViewHolder)) {
			convertView = inflater.inflate(R.layout.autorun_list_item, parent, false);
			holder = new ItemViewHolder(this);
			holder.rootView = convertView;
			holder.image = (TXImageView) convertView.findViewById(R.id.autorun_item_icon);
			holder.title = (TextView) convertView.findViewById(R.id.autorun_item_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.autorun_item_subtitle);
			holder.switchButton = (SwitchButton) convertView.findViewById(R.id.autorun_item_switch);
			holder.lineView = convertView.findViewById(R.id.autorun_item_line);
			holder.switchButton.setOnSwitchListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		MAPackageInfo info = getChild(groupPosition, childPosition);
		holder.image.setInvalidater(invalidater);
		holder.image.setImageDrawableAndResetImageUrlString(info.icon);
		holder.title.setText(info.appName);
		if (TextUtils.isEmpty(info.suggestWords)) {
			holder.subtitle.setVisibility(View.GONE);
		} else {
			holder.subtitle.setVisibility(View.VISIBLE);
			holder.subtitle.setText(info.suggestWords);
		}
		holder.switchButton.setTag(info);
		holder.switchButton.setSwitchState(info.enabled);
		// selected is set while a switch of this app is being checked or applied.
		holder.switchButton.setClickable(!info.selected);
		holder.lineView.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
		return convertView;
	}

	/**
	 * The button has already shown the new state; the check and the switch run off the UI thread.
	 */
	@Override
	public void onSwitchButtonClick(View button, boolean isOn) {
		MAPackageInfo info = (MAPackageInfo) button.getTag();
		if (info == null || info.selected) {
			return;
		}
		info.selected = true;
		TemporaryThreadManager.getInstance().execute(
				new AutoRestartRunnable(info, true, (SwitchButton) button, this));
	}
}
