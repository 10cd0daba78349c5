/*
 * Supplies three-column grid cells for search results using the second family of cards. The
 * constructor keeps the context and app instance, builds the small and big ItemConfig values and
 * fixes the source path strings. Callers fill the list with clearItems and addItems. getCellView
 * then dispatches on each item's viewType to a builder that reuses a matching convertView, fills
 * it, sets the path and lays it out with bigConfig, or with smallConfig for the normal card.
 * onResume registers the event listeners; onDestroy removes them and empties the grid.
 */
package com.tencent.assistant.activity.fragment.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qq.AppService.AstApp;
import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.ScreenAdapters.SearchBigCardConfig;
import com.tencent.assistant.ScreenAdapters.SearchSmallCardConfig;
import com.tencent.assistant.category.AdapterAppUIUpdater;
import com.tencent.assistant.category.GridListAdapterBase;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.BTCard2;
import com.tencent.assistant.component.CloudCard2;
import com.tencent.assistant.component.HitCard2;
import com.tencent.assistant.component.SearchNormalCard2;
import com.tencent.assistant.component.SearchResultPage;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.event.listener.UIEventListener;

import java.util.ArrayList;
import java.util.List;
import com.tencent.assistant.model.SimpleAppModel;

public class SearchResultAdapter2 extends GridListAdapterBase implements AdapterAppUIUpdater.IAdapterViewUpdater,
        UIEventListener {

    private List items = new ArrayList();
    private Context context;
    private String sourceCode;
    private String sourceSlot;
    private String sourceParam;
    private String sourceExtra;
    private IViewInvalidater invalidater;
    private SearchResultPage searchPage;
    private LayoutInflater inflater;
    private ItemConfig smallConfig;
    private ItemConfig bigConfig;

    /**
     * Kept for its event controller, which registerListeners and unregisterListeners use; both
     * skip all work when it is null.
     */
    private AstApp app;

    /**
     * Configs are built before any cell can be requested, so the builders' null checks on
     * smallConfig and bigConfig pass from the start.
     */
    public SearchResultAdapter2(Context context, SearchResultPage searchPage) {
        this.searchPage = searchPage;
        this.context = context;
        inflater = LayoutInflater.from(context);
        app = AstApp.getInstanceBlocking();
        initConfigs();
        // Fixed source path handed to every card's setPath; param and extra stay null.
        sourceCode = "_1_9";
        sourceSlot = "_1_10";
        sourceParam = null;
        sourceExtra = null;
    }

    /**
     * Each config is created only while still null, so a second call keeps the same objects but
     * applies both again through the shared ScreenAdapterFactory.
     */
    private void initConfigs() {
        if (smallConfig == null) {
            smallConfig = new SearchSmallCardConfig(context, 3);
        }
        ScreenAdapterFactory adapterFactory = ScreenAdapterFactory.getInstance();
        adapterFactory.applyConfig(smallConfig);

        if (bigConfig == null) {
            bigConfig = new SearchBigCardConfig( context, 3);
        }
        ScreenAdapterFactory.getInstance().applyConfig(bigConfig);

    }

    /**
     * Sets totalSize from height only when both sizes are non-zero and that config's totalSize is
     * still 0 or negative, then applies the config again. For example, (800, 600) on fresh configs
     * sets 600; a later (800, 700) changes nothing. width is used only in the zero check.
     */
    public void setHeightIfUnset(int width, int height) {
        if (width != 0 && height != 0) {
            if (smallConfig != null && smallConfig.totalSize <= 0) {
                smallConfig.totalSize = height;
                ScreenAdapterFactory adapterFactory = ScreenAdapterFactory.getInstance();
                adapterFactory.applyConfig(smallConfig);
            }
            if (bigConfig != null && bigConfig.totalSize <= 0) {
                bigConfig.totalSize = height;
                ScreenAdapterFactory adapterFactory = ScreenAdapterFactory.getInstance();
                adapterFactory.applyConfig(bigConfig);
            }
        }
    }

    /**
     * Sends no change notification; callers call notifyDataSetChanged themselves, as onDestroy
     * does.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Appends in order. Null or empty lists are ignored, and no change notification is sent.
     */
    public void addItems(List list) {
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
    }

    @SuppressWarnings("unused")
    public void setInvalidater(IViewInvalidater invalidater) {
        this.invalidater = invalidater;
    }

    /**
     * Returns -1 for a position outside the list or a null entry, otherwise the model's viewType.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        if ((position < 0) || (position >= getDataCount())) {
            return viewType;
        }

        SearchResultAdapter2.SearchResultItemModel model = (SearchResultAdapter2.SearchResultItemModel) items.get(position);
        if (model != null) {
            viewType = model.viewType;
        }
        return viewType;
    }

    /**
     * Three columns for every type; the builders pass -1 only to read this constant.
     */
    @Override
    public short getColumnCount(int viewType) {
        return 3;
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public void handleUIEvent(Message msg) {
    }

    @Override
    public View getCellView(int position, View convertView, ViewGroup parent) {

        // getItemType has no range check, so the position must be valid here.
        int viewType = getItemType(position);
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
        // Ensures the returned cell carries GridListAdapterBase.LayoutParams with this viewType
        // and recyclable set. Params that are already present must be LinearLayout params for the
        // cast to succeed.
        if (view != null) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) view.getLayoutParams();

            if (p == null) {
                p = new GridListAdapterBase.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(p);
            }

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
     * Reuses convertView only if it is a BTCard2, fills it from appList and lays it out with
     * bigConfig; a null model returns convertView unchanged.
     */
    private View getBtCardView(int position, View convertView, ViewGroup parent) {
        SearchResultAdapter2.SearchResultItemModel model = (SearchResultAdapter2.SearchResultItemModel) getDataItem(position);

        if (model != null) {
            boolean isNewView = true;
            BTCard2 btCard = null;
            if ((convertView != null) && (convertView instanceof BTCard2)) {
                btCard = (BTCard2) convertView;
                isNewView = false;
            } else {
                btCard = new BTCard2(context);
                btCard.setInvalidater(invalidater);
            }
            btCard.refreshValue(model.appList);
            btCard.setPath(sourceCode, sourceSlot, sourceParam, sourceExtra);
            if (bigConfig != null) {
                applyScreenAdapter(position, btCard, isNewView, getDataCount(), getColumnCount(-1), bigConfig);
            }
            convertView = btCard;
        }

        return convertView;
    }

    /**
     * Fills one app through fillCommonValue before setting the path, and lays the card out with
     * bigConfig.
     */
    private View getHitCardView(int position, View convertView, ViewGroup parent) {
        SearchResultAdapter2.SearchResultItemModel itemmodel = (SearchResultAdapter2.SearchResultItemModel) getDataItem(position);

        if (itemmodel != null) {
            boolean isNewView = true;
            HitCard2 hitCard = null;
            if ((convertView != null) && (convertView instanceof HitCard2)) {
                hitCard = (HitCard2) convertView;
                isNewView = false;
            } else {
                hitCard = new HitCard2(context);
                hitCard.setInvalidater(invalidater);
            }
            hitCard.fillCommonValue(itemmodel.appModel);
            hitCard.setPath(sourceCode, sourceSlot, sourceParam, sourceExtra);

            if (bigConfig != null) {
                applyScreenAdapter(position, hitCard, isNewView, getDataCount(), getColumnCount(-1), bigConfig);
            }
            convertView = hitCard;
        }

        return convertView;
    }

    private View getCloudCardView(int position, View convertView, ViewGroup parent) {
        SearchResultAdapter2.SearchResultItemModel model = (SearchResultAdapter2.SearchResultItemModel) getDataItem(position);

        if (model != null) {
            boolean isNewView = true;
            CloudCard2 cloudCard = null;
            if ((convertView != null) && (convertView instanceof CloudCard2)) {
                cloudCard = (CloudCard2) convertView;
                isNewView = false;
            } else {
                cloudCard = new CloudCard2(context);
                cloudCard.setInvalidater(invalidater);
            }
            cloudCard.setPath(sourceCode, sourceSlot, sourceParam, sourceExtra);
            // The title comes from the current search key; without a search page, a recycled card
            // keeps its old title.
            if (searchPage != null) {
                String key = searchPage.getSearchKey();
                cloudCard.setTitle(key);
            }

            cloudCard.refreshValue(model.appList);

            if (bigConfig != null) {
                applyScreenAdapter(position, cloudCard, isNewView, getDataCount(), getColumnCount(-1), bigConfig);
            }
            convertView = cloudCard;
        }

        return convertView;
    }

    /**
     * The only builder that uses smallConfig; the other three share bigConfig.
     */
    private View getSearchNormalCardView(int position, View convertView, ViewGroup parent) {
        SearchResultAdapter2.SearchResultItemModel model = (SearchResultAdapter2.SearchResultItemModel) getDataItem(position);

        if (model != null) {
            boolean isNewView = true;
            SearchNormalCard2 searchNormalCard = null;
            if ((convertView != null) && (convertView instanceof SearchNormalCard2)) {
                searchNormalCard = (SearchNormalCard2) convertView;
                isNewView = false;
            } else {
                searchNormalCard = new SearchNormalCard2(context);
                searchNormalCard.setInvalidater(invalidater);
            }

            searchNormalCard.setPath(sourceCode, sourceSlot, sourceParam, sourceExtra);
            searchNormalCard.fillCommonValue(model.appModel);
            if (smallConfig != null) {
                applyScreenAdapter(position, searchNormalCard, isNewView, getDataCount(), getColumnCount(-1),
                        smallConfig);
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
    private void applyScreenAdapter(int index, View imp, boolean isNewImp, int total, int col, ItemConfig config) {
        // The role is derived from the cell's index among total cells in col columns; applyLayout
        // positions the view with it.
        byte role = ScreenAdapterLocation.computeLocation(index,
                total, col);

        ScreenAdapterHelper.applyLayout(role, imp, config, true);
        // Only newly created cards get the hierarchy relayout with factor scale / scale2; recycled
        // cards receive applyLayout alone.
        if (isNewImp) {
            RelayoutTool.relayoutViewHierarchy(imp,
                    config.scale / config.scale2, false);
        }
    }

    /**
     * No range or null check; used by getCellView, which requires a valid position that holds a
     * non-null model.
     */
    @SuppressWarnings("WeakerAccess")
    public int getItemType(int position) {
        SearchResultAdapter2.SearchResultItemModel model = (SearchResultAdapter2.SearchResultItemModel) items.get(position);
        return model.viewType;
    }
    /**
     * Subscribes this adapter to ten UI event ids on the app's event controller.
     * unregisterListeners removes the same ten, so the two lists must change together.
     */
    public void registerListeners() {
        if (app != null) {
            app.getEventController().addUIListener(1002, this);
            app.getEventController().addUIListener(1003, this);
            app.getEventController().addUIListener(1005, this);
            app.getEventController().addUIListener(1007, this);
            app.getEventController().addUIListener(1006, this);
            app.getEventController().addUIListener(1008, this);
            app.getEventController().addUIListener(1010, this);
            app.getEventController().addUIListener(1013, this);
            app.getEventController().addUIListener(1012, this);
            app.getEventController().addUIListener(1009, this);
        }
    }

    public void unregisterListeners() {

        if (app != null) {
            app.getEventController().removeUIListener(1002, this);
            app.getEventController().removeUIListener(1003, this);
            app.getEventController().removeUIListener(1005, this);
            app.getEventController().removeUIListener(1007, this);
            app.getEventController().removeUIListener(1006, this);
            app.getEventController().removeUIListener(1008, this);
            app.getEventController().removeUIListener(1010, this);
            app.getEventController().removeUIListener(1013, this);
            app.getEventController().removeUIListener(1012, this);
            app.getEventController().removeUIListener(1009, this);
        }
    }

    /**
     * Registers on every resume; the matching removal happens in onDestroy.
     */
    public void onResume() {
        registerListeners();
    }

    /**
     * Removes the listeners first, then empties the list and notifies, so the grid drops its
     * cells.
     */
    public void onDestroy() {
        unregisterListeners();
        clearItems();
        notifyDataSetChanged();
    }

    /**
     * viewType defaults to 3, the small normal card. Hit and normal cards read appModel; cloud and
     * BT cards read appList.
     */
    public static class SearchResultItemModel {

        public int viewType = 3;
        public ArrayList appList;
        public SimpleAppModel appModel;

    }
}
