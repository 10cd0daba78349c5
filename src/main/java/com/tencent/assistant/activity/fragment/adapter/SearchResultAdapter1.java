/*
 * Supplies the cells of a search-result grid. getCellView reads each item's viewType and passes
 * the position to the matching card builder. It then sets the returned view's
 * GridListAdapterBase.LayoutParams to that type and marks the view recyclable. Each builder reuses
 * convertView only when it is already the right card class, fills it from the item's appModel or
 * appList, sets the four source strings as the card's path, and positions it through
 * applyScreenAdapter. The cards share the adapter's invalidater, path fields and ItemConfig
 * values: the search-normal card uses its own config, and the other three share cardConfig.
 */
package com.tencent.assistant.activity.fragment.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.category.AdapterAppUIUpdater;
import com.tencent.assistant.category.GridListAdapterBase;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.BTCard;
import com.tencent.assistant.component.CloudCard;
import com.tencent.assistant.component.HitCard;
import com.tencent.assistant.component.SearchNormalCard;
import com.tencent.assistant.component.SearchResultPage;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.event.listener.UIEventListener;

import java.util.List;
import com.tencent.assistant.model.SimpleAppModel;
import java.util.ArrayList;

/**
 * Two-column grid of search results. Each item is a SearchResultAdapter1.SearchResultItemModel
 * whose viewType picks the card: 1 hit, 2 cloud, 3 normal, 4 BT.
 */
public class SearchResultAdapter1 extends GridListAdapterBase implements AdapterAppUIUpdater.IAdapterViewUpdater,
        UIEventListener {

    /**
     * Holds SearchResultItemModel entries in display order. getItemType, getDataItem and the
     * builders cast entries to that class, so any other object placed here fails with
     * ClassCastException when it is read.
     */
    private List items = new ArrayList();
    private Context context;
    /**
     * These four strings are passed together, in this order, to every card's setPath, so all cards
     * built here carry the same path.
     */
    private String sourceCode;
    private String sourceSlot;
    private String sourceParam;
    private String sourceExtra;
    /**
     * Given only to cards created by this adapter; a recycled card keeps the invalidater it was
     * built with.
     */
    private IViewInvalidater invalidater;
    /**
     * Layout config for the hit, cloud and BT cards; when it is null, those cards are returned
     * without applyScreenAdapter.
     */
    private ItemConfig cardConfig;
    /**
     * Used only for the search-normal card, with the same null rule as cardConfig.
     */
    private ItemConfig searchNormalConfig;
    /**
     * Supplies the cloud card title through getSearchKey; when null, a recycled cloud card keeps
     * its previous title.
     */
    private SearchResultPage searchPage;

    /**
     * Range-checked view type: a position outside 0..getDataCount()-1, or a null entry, yields -1.
     * For example, with 4 items, position 4 returns -1 without touching the list.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        if ((position < 0) || (position >= getDataCount())) {
            return -1;
        }

        SearchResultAdapter1.SearchResultItemModel model = (SearchResultAdapter1.SearchResultItemModel) items.get(position);
        if (model != null) {
            viewType = model.viewType;
        }
        return viewType;
    }

    /**
     * Unlike getItemViewType, this does no range or null check, so getCellView requires a valid
     * position that holds a non-null model.
     */
    @SuppressWarnings("WeakerAccess")
    public int getItemType(int position) {
        SearchResultAdapter1.SearchResultItemModel model = (SearchResultAdapter1.SearchResultItemModel) items.get(position);
        return model.viewType;
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    /**
     * The viewType argument is ignored and every row has two columns. The builders pass -1 only to
     * read this constant for applyScreenAdapter.
     */
    @Override
    public short getColumnCount(int viewType) {
        return 2;
    }

    @Override
    public void handleUIEvent(Message msg) {
    }

    @Override
    public View getCellView(int position, View convertView, ViewGroup parent) {

        int viewType = getItemType(position);
        // A viewType outside 1..4 leaves convertView as the result, which may be null; only a
        // non-null view gets its params set below.
        View view = convertView;
        if (viewType == 3) {
            view = getSearchNormalCardView(position, convertView, parent);
        } else if (viewType == 2) {
            view = getCloudCardView(position, convertView, parent);
        } else if (viewType == 1) {
            view = getHitCardView(position, convertView, parent);
        } else if (viewType == 4) {
            view = getBtCardView(position, convertView, parent);
        }

        if (view != null) {
            // The cast requires LinearLayout params. GridListAdapterBase.LayoutParams is assigned
            // to this variable below, so it is one of them.
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) view.getLayoutParams();

            if (p == null) {
                p = new GridListAdapterBase.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(p);
            }

            // Params of another class are wrapped, so each returned cell carries its viewType and
            // recyclable flag in GridListAdapterBase.LayoutParams.
            if (!(p instanceof GridListAdapterBase.LayoutParams)) {
                GridListAdapterBase.LayoutParams layoutParams = new GridListAdapterBase.LayoutParams(p);
                layoutParams.recyclable = true;
                layoutParams.viewType = viewType;
                view.setLayoutParams(layoutParams);
            } else {
                ((GridListAdapterBase.LayoutParams) p).viewType = viewType;
                ((GridListAdapterBase.LayoutParams) p).recyclable = true;
            }
        }
        return view;
    }

    /**
     * Builds or refreshes a BT card from the model's appList. A null model skips all work and
     * returns convertView as given.
     */
    private View getBtCardView(int position, View convertView, ViewGroup parent) {
        SearchResultAdapter1.SearchResultItemModel model = (SearchResultAdapter1.SearchResultItemModel) getDataItem(position);

        if (model != null) {
            // isNewView tells applyScreenAdapter whether to run the hierarchy relayout; it stays
            // true when convertView is null or is another card class.
            boolean isNewView = true;
            BTCard btCard = null;
            if ((convertView != null) && (convertView instanceof BTCard)) {
                btCard = (BTCard) convertView;
                isNewView = false;
            } else {
                btCard = new BTCard(context);
                btCard.setInvalidater(invalidater);
            }
            btCard.refreshValue(model.appList);
            btCard.setPath(sourceCode, sourceSlot, sourceParam, sourceExtra);
            if (cardConfig != null) {
                applyScreenAdapter(position, btCard, isNewView, getDataCount(), getColumnCount(-1),
                        cardConfig);
            }
            convertView = btCard;
        }

        return convertView;
    }

    /**
     * Same reuse pattern as getBtCardView, but fills a single app through
     * fillValue(model.appModel) instead of a list.
     */
    private View getHitCardView(int position, View convertView, ViewGroup parent) {
        SearchResultAdapter1.SearchResultItemModel model = (SearchResultAdapter1.SearchResultItemModel) getDataItem(position);

        if (model != null) {
            boolean isNewView = true;
            HitCard hitCard = null;
            if ((convertView != null) && (convertView instanceof HitCard)) {
                hitCard = (HitCard) convertView;
                isNewView = false;
            } else {
                hitCard = new HitCard(context);
                hitCard.setInvalidater(invalidater);
            }
            hitCard.fillValue(model.appModel);
            hitCard.setPath(sourceCode, sourceSlot, sourceParam, sourceExtra);

            if (cardConfig != null) {
                applyScreenAdapter(position, hitCard, isNewView, getDataCount(), getColumnCount(-1),
                        cardConfig);
            }
            convertView = hitCard;
        }

        return convertView;
    }

    private View getCloudCardView(int position, View convertView, ViewGroup parent) {
        SearchResultAdapter1.SearchResultItemModel model = (SearchResultAdapter1.SearchResultItemModel) getDataItem(position);

        if (model != null) {
            boolean isNewView = true;
            CloudCard cloudCard = null;
            if ((convertView != null) && (convertView instanceof CloudCard)) {
                cloudCard = (CloudCard) convertView;
                isNewView = false;
            } else {
                cloudCard = new CloudCard(context);
                cloudCard.setInvalidater(invalidater);
            }
            cloudCard.setPath(sourceCode, sourceSlot, sourceParam, sourceExtra);
            // The title is set before refreshValue receives the list, and only when a search page
            // exists.
            if (searchPage != null) {
                String title = searchPage.getSearchKey();
                cloudCard.setTitle(title);
            }
            cloudCard.refreshValue(model.appList);

            if (cardConfig != null) {
                applyScreenAdapter(position, cloudCard, isNewView, getDataCount(), getColumnCount(-1),
                        cardConfig);
            }
            convertView = cloudCard;
        }

        return convertView;
    }

    /**
     * Normal results are laid out with searchNormalConfig instead of cardConfig; here the path is
     * set before the app data is filled.
     */
    private View getSearchNormalCardView(int position, View convertView, ViewGroup parent) {
        SearchResultAdapter1.SearchResultItemModel model = (SearchResultAdapter1.SearchResultItemModel) getDataItem(position);

        if (model != null) {
            boolean isNewView = true;
            SearchNormalCard searchNormalCard = null;
            if ((convertView != null) && (convertView instanceof SearchNormalCard)) {
                searchNormalCard = (SearchNormalCard) convertView;
                isNewView = false;
            } else {
                searchNormalCard = new SearchNormalCard(context);
                searchNormalCard.setInvalidater(invalidater);
            }

            searchNormalCard.setPath(sourceCode, sourceSlot, sourceParam, sourceExtra);
            searchNormalCard.fillValue(model.appModel);
            if (searchNormalConfig != null) {
                applyScreenAdapter(position, searchNormalCard, isNewView, getDataCount(), getColumnCount(-1),
                        searchNormalConfig);
            }
            convertView = searchNormalCard;
        }

        return convertView;
    }

    /**
     * No range check: an index outside the list throws IndexOutOfBoundsException.
     */
    public Object getDataItem(int index) {
        Object item = items.get(index);
        return item;
    }

    /**
     * 布局
     *
     * @param index    需要布局的Holder的index
     * @param imp      等待布局的View
     * @param isNewImp 是否是新创建的Holder
     * @param total    Holder的总数量
     * @param col      表现为几列
     */
    private void applyScreenAdapter(int index, View imp, boolean isNewImp, int total, int col, ItemConfig itemConfig) {
        // The role is derived from the cell's index among total cells laid out in col columns, and
        // applyLayout positions the view according to that role.
        byte role = ScreenAdapterLocation.computeLocation(index,
                total, col);
        ScreenAdapterHelper.applyLayout(role, imp, itemConfig, true);
        // Only a freshly created card gets the hierarchy relayout with factor scale / scale2; a
        // recycled card receives applyLayout alone.
        if (isNewImp)
            RelayoutTool.relayoutViewHierarchy(imp,
                    itemConfig.scale / itemConfig.scale2, false);
    }

    /**
     * Entry for one grid cell. viewType defaults to 3, the normal card. Hit and normal cards read
     * appModel; cloud and BT cards read appList.
     */
    public static class SearchResultItemModel {

        public int viewType = 3;
        public ArrayList appList;
        public SimpleAppModel appModel;

    }
}
