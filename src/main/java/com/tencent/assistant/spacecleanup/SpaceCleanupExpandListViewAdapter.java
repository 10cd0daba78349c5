/*
 * Feeds the cleanup data center into an expandable list. Groups are SpaceCleanItem cards and
 * children are ScanFinishedChildModel rows, with every count and lookup delegated to the data
 * center by position. Each view is inflated, filled from its model and then sized through the
 * screen-adapter configs. Rescaling runs only on freshly inflated views, so recycled ones are not
 * scaled again. A recycled child view is reused only when its item type matches, and that type is
 * both the view's recycle key and the value getItemKey returns.
 */
package com.tencent.assistant.spacecleanup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.SCUStateChildConfig;
import com.tencent.assistant.ScreenAdapters.SCUStateGroupConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.activity.fragment.adapter.AbsExpandableListAdapter;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.SCUScanFinishedView;
import com.tencent.assistant.component.SCUStateItemFinishCardChild;
import com.tencent.assistant.component.SCUStateItemFinishCardGroup;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.qqappmarket.hd.R;

public class SpaceCleanupExpandListViewAdapter extends AbsExpandableListAdapter {

    public SCUStateGroupConfig groupConfig;
    public SCUStateChildConfig childConfig;
    private final SpaceCleanUIDataCenter dataCenter;
    private Context context;
    /**
     * Handed to each newly inflated group and child card, so it should be set before the list
     * first builds views; recycled cards keep the listener they got.
     */
    public SCUScanFinishedView.INotifyDataChange notifyListener;
    /**
     * Given only to newly inflated child cards; a later change doesn't reach existing ones.
     */
    private IViewInvalidater invalidater;

    public void setInvalidater(IViewInvalidater invalidater) {
        if (invalidater == this.invalidater)
            return;

        this.invalidater = invalidater;
    }

    public void setNotifyDataChangeListener(SCUScanFinishedView.INotifyDataChange listener) {
        notifyListener = listener;
    }

    public SpaceCleanupExpandListViewAdapter(Context context,
            SpaceCleanUIDataCenter dataCenter) {
        super();
        this.context = context;
        this.dataCenter = dataCenter;
        this.groupConfig = new SCUStateGroupConfig(this.context, 1);
        this.childConfig = new SCUStateChildConfig(this.context, 1);
    }

    /**
     * A zero child height is ignored. Each config takes the height only while its size is still
     * unset (zero or less), so the first non-zero call wins. Both configs take childHeight.
     */
    public void updateConfigHeights(int groupHeight, int childHeight) {
        if (childHeight == 0) {
            return;
        }

        if (groupConfig != null && groupConfig.totalSize <= 0) {
            groupConfig.totalSize = childHeight;
            ScreenAdapterFactory.getInstance().applyConfig(groupConfig);
        }

        if (childConfig != null && childConfig.totalSize <= 0) {
            childConfig.totalSize = childHeight;
            ScreenAdapterFactory.getInstance().applyConfig(childConfig);
        }

    }

    @Override
    public int getGroupCount() {
        return dataCenter != null ? dataCenter.getGroupCount() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return dataCenter != null ? dataCenter.getGroup(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataCenter != null ? dataCenter.getChild(groupPosition,
                childPosition) : null;
    }

    /**
     * Ids are plain positions.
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

    /**
     * No child row is selectable through the list itself.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {

        boolean newLayout = false;

        SCUStateItemFinishCardGroup item = null;
        LinearLayout layout = null;

        // A fresh group is a full-width LinearLayout wrapping the card, so a recycled convertView
        // is that wrapper and the card is its child 0.
        if (convertView == null) {
            newLayout = true;

            layout = new LinearLayout(context);
            layout.setLayoutParams(new AbsListView.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            item = (SCUStateItemFinishCardGroup) View.inflate(context,
                    R.layout.scu_state_item_finish_card_group, null);
            item.setINotifyDataChange(notifyListener);
            layout.addView(item);
        } else {
            layout = (LinearLayout) convertView;
            if (layout != null) {
                item = (SCUStateItemFinishCardGroup) layout.getChildAt(0);
            }

        }

        SpaceCleanItem model = (SpaceCleanItem) getGroup(groupPosition);

        if (model != null && item != null) {
            item.updateValue(model);

            // Layout runs on every bind because the location depends on the expanded state, which
            // can change without a new view.
            layoutGroupView(groupPosition, item, newLayout, isExpanded);
            // Group cards all share recycle key 0, while children use their item type.
            markRecyclable(item, 0);

        }

        return layout;
    }

    /**
     * Params that aren't already the adapter's own LayoutParams are wrapped in one that is marked
     * recyclable, with position as its key. Params already of that type are left as they are.
     */
    public void markRecyclable(View v, int position) {

        if (v == null)
            return;

        LinearLayout.LayoutParams vlp = (LinearLayout.LayoutParams) v.getLayoutParams();
        if (vlp == null) {
            vlp = new AbsExpandableListAdapter.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        if (!(vlp instanceof AbsExpandableListAdapter.LayoutParams)) {
            AbsExpandableListAdapter.LayoutParams lp = new AbsExpandableListAdapter.LayoutParams(
                    vlp);
            lp.recyclable = true;
            lp.position = position;
            v.setLayoutParams(lp);
        }
    }

    private void layoutGroupView(int groupPosition, View v, boolean newLayout,
            boolean isExpanded) {
        if (groupConfig != null) {
            if (newLayout) {
                // Scale the hierarchy only once, when the view is new.
                RelayoutTool.relayoutViewHierarchy(v, groupConfig.scale, true);
            }

            // 确定location: the first group gets an extra flag, then expanded/collapsed bits
            byte location = 80;
            if (groupPosition == 0) {
                location = (byte) 81;
            }
            ScreenAdapterHelper.applyLayout(!isExpanded ? (byte) (location | 4)
                    : (byte) (location | 2), v, groupConfig, true);
        }
    }

    private void layoutChildView(int childPosition, View v, boolean newLayout,
            int childCount, int itemsPerRow, ItemConfig config) {
        // Unlike for groups, the location is applied before rescaling, and the scale used is scale
        // divided by scale2.
        ScreenAdapterHelper.applyLayout(ScreenAdapterLocation.computeLocation(
                childPosition, childCount, itemsPerRow), v, config, true);
        if (newLayout) {
            RelayoutTool.relayoutViewHierarchy(v, config.scale / config.scale2,
                    false);
        }
    }

    @Override
    public View getItemView(int groupPosition, int childPosition,
            View convertView, ViewGroup parent) {
        boolean newLayout = false;

        SpaceCleanUIDataCenter.ScanFinishedChildModel model = (SpaceCleanUIDataCenter.ScanFinishedChildModel) getChild(
                groupPosition, childPosition);

        SCUStateItemFinishCardChild item = null;

        // With no model, convertView is returned unchanged and may be null.
        if (model != null) {

            // Reuse the recycled view only when it shows the same item type
            if (convertView == null
                    || !(convertView instanceof SCUStateItemFinishCardChild)
                    || ((SCUStateItemFinishCardChild) convertView)
                            .getItemType() != model.itemType) {
                newLayout = true;
                // Type 4, the group whose duplicates are merged, has its own layout; the type
                // check above keeps the two layouts apart on reuse.
                if (model.itemType == 4) {
                    item = (SCUStateItemFinishCardChild) View
                            .inflate(
                                    context,
                                    R.layout.scu_state_item_finish_card_child_2,
                                    null);
                } else {
                    item = (SCUStateItemFinishCardChild) View
                            .inflate(
                                    context,
                                    R.layout.scu_state_item_finish_card_child,
                                    null);
                }
                if (item != null) {
                    item.setInvalidater(invalidater);
                    item.setINotifyDataChange(notifyListener);
                }
            } else {
                item = (SCUStateItemFinishCardChild) convertView;
            }
            if (model != null && item != null) {
                item.fillValue(model);
            }

            int childCount = getItemCount(groupPosition);

            // The last child shows the long divider instead of the short one; with 3 children,
            // position 2 is last. Both dividers are set on every bind because recycled views carry
            // their previous state.
            --childCount;
            if (item != null && childPosition == childCount) {
                if (item.divider != null) {
                    item.divider.setVisibility(View.GONE);
                }
                if (item.divider_long != null) {
                    item.divider_long.setVisibility(View.VISIBLE);
                }
            } else if (item != null) {
                if (item.divider != null) {
                    item.divider.setVisibility(View.VISIBLE);
                }
                if (item.divider_long != null) {
                    item.divider_long.setVisibility(View.GONE);
                }

            }

            if (childConfig != null) {
                // One item per row, matching getItemsPerRow.
                layoutChildView(childPosition, item, newLayout,
                        getItemCount(groupPosition), 1,
                        childConfig);
            }
            // The recycle key is the item type, matching the reuse check above.
            markRecyclable(item, model.itemType);
            convertView = item;
        }

        return convertView;
    }

    @Override
    public int getItemsPerRow(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public int getItemCount(int groupPosition) {

        // Child count comes from the loaded list. It is 0 if the data center is absent or the
        // group has no list.
        return dataCenter != null ? dataCenter.getChildCount(groupPosition) : 0;
    }

    @Override
    public int getItemKey(int groupPosition, int childPosition) {
        // The child's item type, the key markRecyclable gives its view: a row holding a view of
        // another type is rebuilt.
        SpaceCleanUIDataCenter.ScanFinishedChildModel model = (SpaceCleanUIDataCenter.ScanFinishedChildModel) getChild(
                groupPosition, childPosition);
        return model != null ? model.itemType : 1;
    }
}
