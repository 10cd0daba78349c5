/*
 * Adapter for a single line of tag labels, with a built-in all entry of id 0 placed before the
 * supplied TagItem list. getView binds each tag to an inflated or recycled view, caches the view
 * by tag id and colors it according to selectedTagId. setSelectedTag restyles the old and new
 * selection through that cache and can send an exposure statistic built from the values given to
 * setPaths. Selection starts at 0, so the all entry is highlighted until another tag is chosen.
 */
package com.tencent.assistant.category;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.ScreenAdapters.CtgTagItemConfig;
import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.jce.TagItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CategoryTagClickListener;

public class CategoryTagAdapter extends LineAdapter {

    final List items;
    /**
     * Maps a tag id, boxed to Long, to the last view bound for it; lookups of an unknown id fall
     * back to the entry for id 0.
     */
    private Map viewCache = new HashMap();

    private String firstLevel;
    private String secondLevel ;
    private String thirdLevel ;
    private String path1;
    private String path2;
    private String path3;
    private String path4;
    
    private String curPath ;

    private boolean enabled;
    private Context context = null;
    private CategoryViewType viewType;
    private ICategoryListEventCallback eventCallback = null;
    private View.OnClickListener itemClickListener = new CategoryTagClickListener(this);

    private long selectedTagId = 0;

    private ItemConfig itemConfig;

    /**
     * Synthetic first entry; its id 0 matches the initial selectedTagId and the fallback key in
     * getCachedView.
     */
    private final TagItem allTagItem = new TagItem();

    public static ICategoryListEventCallback getEventCallback(CategoryTagAdapter categoryTagAdapter) {
        return categoryTagAdapter.eventCallback;
    }

    /**
     * context must be non-null, since the all-entry label is read from its resources before
     * anything else.
     */
    public CategoryTagAdapter(Context context) {
        allTagItem.itemId = 0L;
        allTagItem.itemName = context.getResources().getString(R.string.category_child_all);
        
        this.items = new ArrayList();
        this.context = context;
        
        itemConfig = new CtgTagItemConfig(this.context);
        this.itemConfig.totalSize = ViewUtils.getScreenWidth();
        ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
    }

    /**
     * 上报需要的参数
     */
    public void setPaths(String first_lev,String sec_lev,String path1, String path2, String path3, String path4,String curPath ,CategoryViewType viewType) {
        this.firstLevel = first_lev ;
        this.secondLevel = sec_lev ;
        this.path1 = path1;
        this.path2 = path2;
        this.path3 = path3;
        this.path4 = path4;
        this.curPath = curPath ;
        this.viewType = viewType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setItemHeight(int width, int height) {

        if ((width != 0) && (height != 0) && (this.itemConfig != null) && (this.itemConfig.totalSize <= 0.0F)) {
            this.itemConfig.totalSize = height;
            ScreenAdapterFactory.getInstance().applyConfig(this.itemConfig);
        }
    }

    /**
     * Returns null when context is null or the position yields no item. flag marks a freshly
     * inflated view so its hierarchy is rescaled only once.
     */
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {

        View v = null;
        if (this.context == null)
            return v;

        TagItem item = (TagItem) getItem(position);
        if (item == null)
            return v;

        boolean flag = false;
        if (contentView != null)
            v = contentView;
        else {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            if (inflater == null)
                return null;

            v = inflater.inflate(R.layout.category_tag_view_item, null);
            if (v == null)
                return v;

            flag = true;
        }

        if (v != null) {
            cacheView(item.itemId, v);
            v.setTag(item);
            v.setOnClickListener(this.itemClickListener);
            updateBackground(v, item);
            updateTextView(v, item);
            layoutItem(position, v, flag);
        }
        return v;
    }

    private void layoutItem(int position, View v, boolean flag) {

        if (this.itemConfig != null) {
            if (flag)
                RelayoutTool.relayoutViewHierarchy(v, this.itemConfig.scale / this.itemConfig.scale2, true);

            // The total count is passed both as the item count and in place of a column count.
            byte scrloc = ScreenAdapterLocation.computeLocation(position, getCount(), getCount());
            ScreenAdapterHelper.applyLayout(scrloc, v, this.itemConfig, true);
        }
    }

    public void clearItems() {
        this.items.clear();
    }

    /**
     * Replaces the list; the all entry is not stored here but added by getCount and getItem.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setEventCallback(ICategoryListEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    private void cacheView(long itemId, View v) {
        this.viewCache.put(itemId, v);
    }

    /**
     * Falls back to the view cached for id 0, the all entry, so refreshing or reporting an id with
     * no bound view acts on that entry instead; returns null only if neither view is cached.
     */
    private View getCachedView(long itemId) {

        View view = (View) this.viewCache.get(itemId);
        if (view == null)
            view = (View) this.viewCache.get(Long.valueOf(0L));

        return view;
    }

    /**
     * No effect when tagId is already selected. Otherwise both the old and the new selection are
     * restyled from the cache, and flag sends an exposure report for tagId.
     */
    public void setSelectedTag(long tagId, boolean flag) {
        XLog.debug("CategoryTagAdapter", "setSelectedTag selectedTagId = " + this.selectedTagId);
        if (tagId != this.selectedTagId) {
            long oldSelectID = this.selectedTagId;
            this.selectedTagId = tagId;
            refreshItem(oldSelectID);
            refreshItem(this.selectedTagId);
            if (flag) {
                reportExposure(tagId);
            }
        }
    }

    private void reportExposure(long tagId) {
        View v = getCachedView(tagId);
        if (v != null) {
            TagItem item = (TagItem) v.getTag();
            // The title joins curPath and the tag name, for example curPath Games and tag Puzzle
            // give Games-Puzzle; because of the cache fallback, the item may be the all entry
            // rather than the tag for tagId.
            String comTitle = curPath + "-" + item.itemName ;
            
            XLog.debug("CategoryTagAdapter", "CategoryTagAdapter rectExposure first_lev = " + firstLevel+
                    " second_lev = " + secondLevel + " third_lev = "+thirdLevel+" path1 = " + path1 + " path2 = " + path2 + " path3= "
                    + path3 + " path4 = " + path4 + " curPath = " + curPath);
            
            // App selects code _1_15 and any other type _1_16; secondLevel and the tag name fill
            // the two leading slots.
            if (viewType == CategoryViewType.App)
                StatisticManager.reportDetailed("_1_15", secondLevel, item.itemName, null, null, null, "6", path1, path2, path3,
                        path4, comTitle, "2");
            else {
                StatisticManager.reportDetailed("_1_16", secondLevel, item.itemName, null, null, null, "6", path1, path2, path3, path4,
                        comTitle, "2");
            }
        }
    }

    private void updateBackground(View v, TagItem item) {
        if ((v != null) && (item != null)) {
            if (item.itemId == this.selectedTagId) {
                v.setBackgroundResource(R.drawable.item_current_bg);
            } else {
                v.setBackgroundResource(R.drawable.item_bg);
            }
            XLog.debug("CategoryTagAdapter", "InitView selectedTagId = " + this.selectedTagId);
        }
    }

    private void updateTextView(View v, TagItem item) {
        if ((v != null) && (item != null)) {
            // The root view itself is the label, so the inflated layout's root must be a TextView
            // or this cast throws.
            TextView tagName = (TextView) v;
            if (tagName != null) {
                tagName.setText(item.itemName);
                if (item.itemId == this.selectedTagId)
                    tagName.setTextColor(AstApp.getInstanceBlocking().getResources().getColor(R.color.setting_manager_hightlight_txt));
                else {
                    tagName.setTextColor(AstApp.getInstanceBlocking().getResources().getColor(R.color.appdetail_hot_comment_txt_color));
                }
            }
        }
    }

    public void refreshItem(long tagId) {
        View v = getCachedView(tagId);
        if (v != null) {
            TagItem tagItem = (TagItem) v.getTag();
            updateTextView(v, tagItem);
            updateBackground(v, tagItem);
        }
    }

    /**
     * One more than the list size, to make room for the all entry at position 0, but 0 when the
     * list is empty, so an empty adapter shows no all entry either; for 3 tags the count is 4.
     */
    @Override
    public int getCount() {
        int count = 0;
        if ((this.items != null) && (this.items.size() != 0)) {
            count = 1 + this.items.size();
        } else {
            count = 0;
        }

        return count;
    }

    /**
     * Position 0 is the all entry and position p maps to items[p-1]; for example, position 2 gives
     * the second tag. With an empty list, every position returns null.
     */
    @Override
    public Object getItem(int position) {
        Object o = null;

        if ((this.items != null) && (this.items.size() != 0)) {
            if (position == 0)
                o = this.allTagItem;
            else
                o = this.items.get(position - 1);
        }

        return o;
    }

}
