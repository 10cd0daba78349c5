/*
 * Grid adapter that shows category names in a fixed number of columns, 7 for games and 11
 * otherwise, and tracks one selected category. getCellView binds each CategoryDetail to an
 * inflated or recycled view, records that view under the category id in viewCache, and sizes it
 * through the screen-adapter item config. setSelectedCat uses that cache to restyle only the old
 * and new selected views instead of rebinding the whole grid. It can also send an exposure
 * statistic carrying the report paths set by setPaths and setFirstLevel. computeContentHeight
 * derives the grid height from the same config.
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
import com.tencent.assistant.ScreenAdapters.CtgItemConfig;
import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.jce.CategoryDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CategoryItemClickListener;

public class CategoryListAdapter extends GridListAdapterBase {
    private float density = 0.0F;
    private String path1;
    private String path2;
    private String path3;
    private String path4;

    /**
     * Maps a category id, boxed to Long, to the last view bound for it; because views are
     * recycled, one view can stay mapped under several ids, so readers check the view's tag.
     */
    private Map viewCache = new HashMap();

    private String firstLevel;
    private Context context = null;
    private CategoryViewType viewType;
    private ICategoryListEventCallback eventCallback = null;
    private View.OnClickListener itemClickListener = new CategoryItemClickListener(this);

    /**
     * Id of the highlighted category; 0 until setSelectedCat is first called with another id.
     */
    private long selectedCatId = 0;
    private ItemConfig itemConfig;

    final List items = new ArrayList();

    /**
     * Static read-only accessors for private state, for code outside the class that holds an
     * adapter reference.
     */
    public static ICategoryListEventCallback getEventCallback(CategoryListAdapter categoryListAdapter) {
        return categoryListAdapter.eventCallback;
    }

    public static String getFirstLevel(CategoryListAdapter categoryListAdapter) {
        return categoryListAdapter.firstLevel;
    }

    public static CategoryViewType getViewType(CategoryListAdapter categoryListAdapter) {
        return categoryListAdapter.viewType;
    }

    public static String getPath1(CategoryListAdapter categoryListAdapter) {
        return categoryListAdapter.path1;
    }

    public static String getPath2(CategoryListAdapter categoryListAdapter) {
        return categoryListAdapter.path2;
    }

    public static String getPath3(CategoryListAdapter categoryListAdapter) {
        return categoryListAdapter.path3;
    }

    public static String getPath4(CategoryListAdapter categoryListAdapter) {
        return categoryListAdapter.path4;
    }

    public CategoryListAdapter(Context context, CategoryViewType viewType) {
        this.viewType = viewType;
        this.context = context;

        // getColumnCount reads viewType, so viewType must be assigned first; the config keeps the
        // column count from construction even if setPaths later changes viewType.
        itemConfig = new CtgItemConfig(this.context, this.getColumnCount(-1));
        this.itemConfig.totalSize = ViewUtils.getScreenWidth();
        ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
    }

    public void setFirstLevel(String lev) {
        this.firstLevel = lev;
    }

    /**
     * 为上报设置父节点的路径
     */
    public void setPaths(String path1, String path2, String path3, String path4, CategoryViewType viewType) {
        this.path1 = path1;
        this.path2 = path2;
        this.path3 = path3;
        this.path4 = path4;
        this.viewType = viewType;
    }

    /**
     * Only takes effect while itemConfig.totalSize is zero or negative, that is when the screen
     * width set in the constructor was not positive; then the given height becomes the total size
     * and the config is reapplied. width is only checked for zero.
     */
    public void setItemHeight(int width, int height) {
        if ((width != 0) && (height != 0) && (this.itemConfig != null) && (this.itemConfig.totalSize <= 0.0F)) {
            this.itemConfig.totalSize = height;
            ScreenAdapterFactory.getInstance().applyConfig(this.itemConfig);
        }

    }

    /**
     * Ignores its argument; any viewType other than Game, including null, gives 11 columns.
     */
    @Override
    public short getColumnCount(int sidou) {
        CategoryViewType type = this.viewType;
        if (type == CategoryViewType.Game)
            return 7;
        else
            return 11;
    }

    @Override
    public int getDataCount() {
        return this.items.size();
    }

    public Object getDataItem(int position) {
        return this.items.get(position);
    }

    /**
     * Returns null when context is null, as after release, or when the item is null. flag records
     * whether the view was just inflated, so layoutItem rescales its hierarchy only once; a
     * recycled view was already rescaled when it was created.
     */
    @Override
    public View getCellView(int position, View contentview, ViewGroup parent) {
        View v = null;
        if (context == null)
            return v;

        CategoryDetail item = (CategoryDetail) getDataItem(position);
        if (item == null)
            return v;

        boolean flag = false;
        if (contentview != null)
            v = contentview;
        else {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            if (inflater == null)
                return null;

            v = inflater.inflate(R.layout.category_list_item, null);
            if (v == null)
                return v;

            flag = true;
        }

        if (v != null) {
            // Re-registers the view under the current category id and tags it with the item, which
            // refreshItem and reportExposure read back later.
            cacheView(item.categoryId, v);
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

            // The location code depends on the position, the item count and the column count, so
            // it is recomputed on every bind, including for recycled views.
            byte scrloc = ScreenAdapterLocation.computeLocation(position, getDataCount(), getColumnCount(-1));
            ScreenAdapterHelper.applyLayout(scrloc, v, this.itemConfig, true);
        }
    }

    public void clearItems() {
        this.items.clear();
    }

    public void addItems(List items) {
        this.items.addAll(items);
    }

    /**
     * After release, getCellView returns null for every position because context is null.
     */
    public void release() {
        if (this.items != null)
            this.items.clear();
        if (this.viewCache != null)
            this.viewCache.clear();
        if (this.context != null)
            this.context = null;
    }

    public void setEventCallback(ICategoryListEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    private void cacheView(long catId, View v) {
        this.viewCache.put(catId, v);
    }

    private View getCachedView(long catId) {
        return (View) this.viewCache.get(catId);
    }

    /**
     * Does nothing when catId is already selected. Otherwise it restyles the previously selected
     * view and the new one through the view cache, without rebinding; a category whose view was
     * never bound is skipped. flag also sends an exposure report for the new selection.
     */
    public void setSelectedCat(long catId, boolean flag) {
        if (catId != this.selectedCatId) {
            long oldSelectID = this.selectedCatId;
            this.selectedCatId = catId;
            refreshItem(oldSelectID);
            refreshItem(this.selectedCatId);
            if (flag) {
                reportExposure(this.selectedCatId);
                XLog.debug("CategoryListAdapter", "setSelectedCat selectedCatID = " + this.selectedCatId);
            }
        }
    }

    private void reportExposure(long catId) {
        View v = getCachedView(catId);
        if (v != null) {
            CategoryDetail item = (CategoryDetail) v.getTag();
            // The cached view may have been recycled for another category, so the report is sent
            // only if its tag still holds catId.
            if (item != null && item.categoryId == catId) {

                // The reported name is cut like the shown label: for example ABCDEF becomes ABCD
                // with title gameCategory-ABCD for Game, or AB with title appCategory-AB for any
                // other type.
                String curPath = item.categoryName;
                String comTitle;
                if (viewType == CategoryViewType.Game ) {

                    if (curPath.length() > 4)
                        curPath = curPath.substring(0, 4) ;
                    comTitle = "gameCategory-"+curPath ;
                } else {
                    if (curPath.length() > 2)
                        curPath = curPath.substring(0, 2) ;
                    comTitle = "appCategory-"+curPath ;
                }
                
                XLog.debug("CategoryListAdapter" ,"rectExposure comCatTitle = "+comTitle);
                XLog.debug("CategoryListAdapter", "CategoryListAdapter rectExposure first_lev = " + firstLevel + " path1 = " + path1 + " path2 = "
                        + path2 + " path3= " + path3 + " path4 = " + path4 + " comCatTitle = " + comTitle);
                
                // App uses code _1_15; every other type, Game included, uses _1_16.
                if (viewType == CategoryViewType.App) {
                    StatisticManager.reportDetailed("_1_15", curPath, null, null, null, null, "6", path1, path2,
                            path3, path4, comTitle, "2");
                } else {
                    StatisticManager.reportDetailed("_1_16", curPath, null, null, null, null, "6", path1, path2, path3,
                            path4, comTitle, "2");
                }
            }
        }
    }

    /**
     * Selected state is shown by swapping the background drawable; both this and updateTextView
     * compare against selectedCatId, so they must run after it changes.
     */
    private void updateBackground(View v, CategoryDetail item) {
        if ((v != null) && (item != null)) {
            if (item.categoryId == this.selectedCatId)
                v.setBackgroundResource(R.drawable.item_current_bg);
            else
                v.setBackgroundResource(R.drawable.item_bg);
        }
    }

    private void updateTextView(View v, CategoryDetail item) {
        if ((v != null) && (item != null)) {
            TextView catName = (TextView) v.findViewById(R.id.category_name);
            if (catName != null) {
                String text = item.categoryName;
                // Labels are truncated to 4 characters for Game and 2 for any other type, the same
                // rule reportExposure applies.
                if (viewType == CategoryViewType.Game) {
                    if (text.length() > 4)
                        text = text.substring(0, 4);
                } else {
                    if (text.length() > 2) {
                        text = text.substring(0, 2);
                    }
                }
                catName.setText(text);
                if ((item.categoryId == this.selectedCatId))
                    catName.setTextColor(AstApp.getInstanceBlocking().getResources().getColor(R.color.setting_manager_hightlight_txt));
                else {
                    catName.setTextColor(AstApp.getInstanceBlocking().getResources().getColor(R.color.setting_manager_normal_txt));
                }
            }
        }
    }

    /**
     * Re-renders one cached view from the item in its tag, which may differ from catId if the view
     * was recycled; a missing view is ignored.
     */
    public void refreshItem(long catId) {
        View v = getCachedView(catId);
        if (v != null) {
            CategoryDetail item = (CategoryDetail) v.getTag();
            updateTextView(v, item);
            updateBackground(v, item);
        }
    }

    /**
     * Rows are the item count divided by the column count, rounded up; for example, 23 items in 11
     * columns give 2 rows plus 1, so 3. Height is rows times paddingLeft, plus one paddingRight
     * between each pair of rows, plus paddingTop and paddingBottom, all multiplied by scale. With
     * no items, only the top and bottom padding remain.
     */
    public float computeContentHeight() {
        float totalHeight = 0.0F;
        int totalCount = getDataCount();
        short capacity = getColumnCount(-1);
        int len = totalCount / capacity;
        if (totalCount % capacity != 0)
            len++;

        totalHeight = len * this.itemConfig.paddingLeft + (len > 0 ? len - 1 : 0) * this.itemConfig.paddingRight + this.itemConfig.paddingTop + this.itemConfig.paddingBottom;
        totalHeight *= this.itemConfig.scale;

        return totalHeight;
    }

}
