/*
 * Abstract list adapter showing MobileAccelerateAppInfo rows with icon, name, memory size and a
 * check mark. Items are copied in by the constructor and ordered with non-selected entries first
 * and selected ones last, each group sorted by the comparator. getView keeps a view holder in the
 * row tag, sets divider visibility by position, fills row data and rescales new rows against a
 * 1280-pixel-wide design. Rows are clickable only while the subclass reports isAllSelected.
 */
package com.tordabex.accelerate.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordabex.accelerate.R;
import com.tordabex.accelerate.models.MobileAccelerateAppInfo;
import com.tordabex.accelerate.support.ProcessesInfoGetter;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.plugin.PluginProxyUtils;
import com.tencent.assistant.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.InstalledAppRefreshTask;
import unnamed.ItemClickListener;
import unnamed.MobileAccelerateClearTask;
import unnamed.MobileAccelerateViewHolder;
import unnamed.MobileAppComparator;

public abstract class MobileAccelerateAdapter extends BaseAdapter {
    private List items = new ArrayList();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Label loaded once in the constructor and prepended to every formatted size.
     */
    private String memoryPrefix;
    private int style;

    /**
     * 比较其他
     */
    private Comparator comparator = new MobileAppComparator(this);

    public static List getItems(MobileAccelerateAdapter adapter) {
        return adapter.items;
    }

    public abstract void onSelectAllChanged(boolean checked);

    public abstract boolean isAllSelected();

    @Override
    public Object getItem(int arg0) {
        return getAppInfo(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * The caller's list is copied and sorted before the inflater and label are set up.
     */
    public MobileAccelerateAdapter(Context context, List items, int type) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
        sortItems();
        inflater = LayoutInflater.from(context);
        memoryPrefix = context
                .getString(R.string.accelerate_item_memory_label);
        this.style = type;
    }

    /**
     * The task runs on the main handler's thread rather than the caller's.
     */
    public void postRefresh() {
        PluginProxyUtils.getMainHandler().post(new MobileAccelerateClearTask(this));
    }

    public void postNotifyChanged() {
        PluginProxyUtils.getMainHandler().post(new InstalledAppRefreshTask(this));
    }

    public int countSelected() {
        int res = 0;
        for (MobileAccelerateAppInfo info : (List<MobileAccelerateAppInfo>) this.items) {
            if (info.isSelected()) {
                res++;
            }
        }
        return res;
    }

    /**
     * Drops the rows that were just accelerated (checked, so not isSelected), keeping the
     * protected ones.
     */
    public void refreshItems() {
        // The kept rows stay in their current order and are not re-sorted.
        List kept = new ArrayList();
        for (MobileAccelerateAppInfo info : (List<MobileAccelerateAppInfo>) this.items) {
            if (info.isSelected()) {
                kept.add(info);
            }
        }
        this.items.clear();
        this.items.addAll(kept);
        notifyDataSetChanged();
    }

    public void addItems(List newItems) {
        this.items.addAll(newItems);

        sortItems();

        notifyDataSetChanged();
    }

    /**
     * E.g. A selected, B not, C selected become B, then A and C in comparator order; the stable
     * sort keeps equal rows in order.
     */
    private void sortItems() {
        List selectedList = new ArrayList();
        List unSelectedList = new ArrayList();

        for (MobileAccelerateAppInfo info : (List<MobileAccelerateAppInfo>) this.items) {
            if (info.isSelected())
                selectedList.add(info);
            else {
                unSelectedList.add(info);
            }
        }

        Collections.sort(selectedList, this.comparator);
        Collections.sort(unSelectedList, this.comparator);

        this.items.clear();
        this.items.addAll(unSelectedList);
        this.items.addAll(selectedList);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns null for an empty list or any position outside it.
     */
    public MobileAccelerateAppInfo getAppInfo(int position) {
        if ((this.items == null) || (this.items.size() <= 0) || (position < 0)
                || (position >= this.items.size()))
            return null;

        return (MobileAccelerateAppInfo) this.items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MobileAccelerateViewHolder holder;
        boolean createNew = false;
        if (convertView == null) {
            // Passing the parent with false applies its layout params without attaching the row.
            convertView = this.inflater.inflate(R.layout.mobile_accelerate_list_item, parent,
                    false);
            holder = new MobileAccelerateViewHolder(this, null);
            holder.nameView = ((TextView) convertView
                    .findViewById(R.id.mobileaccelerateappitem_appname));
            holder.checkBox = (TextView) convertView
                    .findViewById(R.id.mobileaccelerateappitem_selectcheckbox);
            holder.icon = ((ImageView) convertView.findViewById(R.id.accelerateappitem_appicon));
            holder.sizeView = ((TextView) convertView
                    .findViewById(R.id.mobileaccelerateappitem_filesize));
            holder.headerDivider = convertView.findViewById(R.id.mobileaccelerate_header_divider);
            holder.footerDivider = convertView.findViewById(R.id.mobileaccelerate_footer_divider);
            holder.separator = convertView.findViewById(R.id.item_separator);
            holder.leadingSpacer = convertView
                    .findViewById(R.id.mobileaccelerate_item_leading_spacer);
            convertView.setTag(holder);
            createNew = true;
        } else {
            // A recycled row must carry the holder set on inflation, since the tag is read back
            // without a check.
            holder = (MobileAccelerateViewHolder) convertView.getTag();
        }
        //这里控制item的分割线（line）
        if (position == 0) {
            // The first row shows the spacer and header divider, the last hides all three, middle
            // rows show only the spacer; the footer divider is hidden in every case, and a single
            // row takes the first branch.
            holder.leadingSpacer.setVisibility(View.VISIBLE);
            holder.headerDivider.setVisibility(View.VISIBLE);
            holder.footerDivider.setVisibility(View.GONE);
        } else if (position == this.getCount() - 1) {
            // 去掉下分割line
            holder.leadingSpacer.setVisibility(View.GONE);
            holder.headerDivider.setVisibility(View.GONE);
            holder.footerDivider.setVisibility(View.GONE);
        } else {
            holder.leadingSpacer.setVisibility(View.VISIBLE);
            holder.headerDivider.setVisibility(View.GONE);
            holder.footerDivider.setVisibility(View.GONE);
        }

        MobileAccelerateAppInfo data = getAppInfo(position);
        // A null entry leaves the recycled row's old contents in place.
        if (data != null) {
            holder.icon.setImageDrawable(data.getIcon());
            holder.nameView.setText(data.getName());
            holder.sizeView.setText(this.memoryPrefix
                    + ProcessesInfoGetter.formatSize(data.getTotalSize(), 1,
                    "MB"));
            // The check mark is drawn selected when the item is not selected, so isSelected true
            // shows an unchecked row.
            holder.checkBox.setSelected(!data.isSelected());
            holder.checkBox.setTag(R.id.mobileaccelerate_appinfo, data);
            // The keyed tag holds the info and the plain tag the position; setting one does not
            // overwrite the other.
            holder.checkBox.setTag(Integer.valueOf(position));
        }
        // 按1280宽度的布局做屏幕适配
        float scale = ViewUtils.getScreenWidth()
                / (1280.0F * ViewUtils.getDensity(this.context));

        // scale is screen width over 1280 dp, e.g. 1080 px at density 3 gives 1080 / 3840 ≈ 0.28,
        // applied only to newly inflated rows.
        if ((createNew) && (convertView != null)) {
            RelayoutTool.relayoutViewHierarchy(convertView, scale, false);
        }

        // A new ItemClickListener is attached on every bind while all items are selected;
        // otherwise the row is made non-clickable.
        if (!isAllSelected()) {
            convertView.setClickable(false);
        } else {
            convertView.setClickable(true);
            convertView.setOnClickListener(new ItemClickListener(this));
        }
        return convertView;
    }
}
