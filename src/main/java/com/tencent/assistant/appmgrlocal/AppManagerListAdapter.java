/*
 * Single-column adapter that shows SimpleAppModel entries as app manager cards. Callers fill the
 * list through insertModel, addModel or addModels. Each notifyDataSetChanged re-sorts the list in
 * place with the comparator under the current sort mode before redrawing. Each card is inflated or
 * reused, filled, and tagged with its package name in uiUpdater, so that a later size change can
 * redraw only the matching cards. It is then placed on screen through config. getAppInfo
 * summarises the list as counts and a total size.
 */
package com.tencent.assistant.appmgrlocal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.ScreenAdapters.AppMgrConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.category.AdapterAppUIUpdater;
import com.tencent.assistant.category.GridListAdapterBase;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.AppMgrCard;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatisticTransmitInfo;

import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppModelComparator;

public class AppManagerListAdapter extends GridListAdapterBase
    implements IManagerBaseAdapter, AdapterAppUIUpdater.IAdapterViewUpdater
{
    /**
     * Untyped list; getCellView, updateFileSize and getAppInfo cast its elements to
     * SimpleAppModel, so it must hold only that type.
     */
    private final List models;
    private Context context;
    public AppMgrConfig config;
    private IViewInvalidater invalidater;
    private AppMgrUIUpdater uiUpdater = null;
    /**
     * Starts at 3; in this class only mode 2 gets special handling, in updateFileSize.
     */
    private int sortMode;
    private StatisticTransmitInfo transmitInfo;
    private AppModelComparator comparator;

    public AppManagerListAdapter(Context context1)
    {
        sortMode = 3;
        transmitInfo = null;
        context = context1;
        models = new ArrayList();
        config = new AppMgrConfig(1, context);
        uiUpdater = new AppMgrUIUpdater();
        // The comparator receives this adapter; its sortType is set again before every sort.
        comparator = new AppModelComparator(this);
    }

    /**
     * The card's grid location is computed from its index, the item count and the single column.
     * The view hierarchy is scaled by config.scale / config.scale2 only for freshly inflated
     * cards, so recycled cards are not scaled twice.
     */
    private void relayoutCard(int i, View view, boolean isNewView)
    {
        if (config != null)
        {
            ScreenAdapterHelper.applyLayout(ScreenAdapterLocation.computeLocation(i, getDataCount(), getColumnCount(-1)), view, config, true);
            if (isNewView)
                RelayoutTool.relayoutViewHierarchy(view, config.scale / config.scale2, false);
        }
    }

    // Returns true when the sort mode actually changed.
    public boolean setSortMode(int i)
    {
        // Changing the mode does not re-sort; the new order appears at the next
        // notifyDataSetChanged.
        if (sortMode == i)
        {
            return false;
        } else
        {
            sortMode = i;
            return true;
        }
    }

    @Override
    public void setInvalidater(IViewInvalidater viewInvalidater)
    {
        // Cards inflated earlier keep the invalidater they were given; only new cards and
        // uiUpdater get this one.
        invalidater = viewInvalidater;
        if (uiUpdater != null)
            uiUpdater.setInvalidater(invalidater);
    }

    @Override
    public boolean hasContent()
    {
        return getDataCount() > 0;
    }

    @Override
    public short getColumnCount(int i)
    {
        // Always one column, which relayoutCard passes to computeLocation.
        return 1;
    }

    @Override
    public int getDataCount()
    {
        return models.size();
    }

    public Object getModel(int i)
    {
        return models.get(i);
    }

    /**
     * Returns the given view unchanged when the model is null. Returns null when there is no
     * context, when a recycled view is not an AppMgrCard, or when inflation throws.
     */
    @Override
    public View getCellView(int i, View view, ViewGroup viewGroup)
    {
        AppMgrCard appMgrCard = null;
        SimpleAppModel appModel = (SimpleAppModel)getModel(i);
        if (appModel != null)
        {
            if (context == null)
            {
                view = null;
            } else
            {
                if (view == null)
                {
                    try
                    {
                        appMgrCard = (AppMgrCard)View.inflate(context, R.layout.app_mgr_card, null);
                        appMgrCard.setInvalidater(invalidater);
                    }
                    catch (Throwable throwable)
                    {
                        // On failure appMgrCard stays null and the null view falls through to the
                        // null return below.
                        throwable.printStackTrace();
                    }
                } else
                {
                    if (!(view instanceof AppMgrCard))
                    {
                        view = null;
                        return view;
                    }
                    appMgrCard = (AppMgrCard)view;
                }
                // Computed from the original view before it is reassigned; true means the card was
                // inflated in this call.
                boolean isNewView = view == null;
                if (appMgrCard == null)
                {
                    view = appMgrCard;
                } else
                {
                    appMgrCard.fillValue(appModel);
                    if (uiUpdater != null)
                        uiUpdater.setViewTag(appMgrCard, appModel.packageName);
                    appMgrCard.setTranInfo(transmitInfo);
                    relayoutCard(i, appMgrCard, isNewView);
                    view = appMgrCard;
                }
            }
        }
        return view;
    }

    public void insertModel(int i, SimpleAppModel appModel)
    {
        models.add(i, appModel);
    }

    public void addModel(SimpleAppModel appModel)
    {
        models.add(appModel);
    }

    public void addModels(List list)
    {
        models.addAll(list);
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Sorting here means every redraw follows sortMode; models added through the add methods
        // appear in order only after this call.
        sortModels(sortMode);
        super.notifyDataSetChanged();
    }

    private void sortModels(int i)
    {
        comparator.sortType = i;
        Collections.sort(models, comparator);
    }

    /**
     * Sets fileSize and fileModifyTime (the size the card shows) to l on every model whose
     * package name equals s, and does nothing for an empty name or an empty list. Under sort mode
     * 2 the order may change, so the whole list is re-sorted and redrawn; otherwise only the
     * matching cards redraw their size.
     */
    public void updateFileSize(String s, long l)
    {
        if (!TextUtils.isEmpty(s) && models != null && models.size() != 0)
        {
            for (SimpleAppModel appModel : (List<SimpleAppModel>)models)
            {
                if (s.equals(appModel.packageName)) {
                    appModel.fileSize = l;
                    appModel.fileModifyTime = l;
                }
            }
            if (sortMode == 2)
                notifyDataSetChanged();
            else
            if (uiUpdater != null)
                uiUpdater.requestSizeUpdate(s);
        }
    }

    /**
     * Does not redraw; call notifyDataSetChanged afterwards.
     */
    public void clearModels()
    {
        models.clear();
    }

    @Override
    public void adjustScreenConfig(int i, int j)
    {
        // Only the first call with both sizes nonzero, while config.totalSize is still not
        // positive, takes effect. For example, (800, 600) sets totalSize to 600 and applies the
        // config, and a later (1024, 768) is ignored.
        if (i != 0 && j != 0)
        {
            if (config != null && config.totalSize <= 0.0F)
            {
                config.totalSize = j;
                ScreenAdapterFactory.getInstance().applyConfig(config);
            }
        }
    }

    /**
     * Models with bit 0 of flags clear are counted in count and their fileSize is added to
     * totalSize. Models with the bit set only raise flaggedCount. For example, unflagged sizes 100
     * and 200 plus one flagged model give count 2, totalSize 300 and flaggedCount 1.
     */
    public AppManagerListAdapter.AppInfo getAppInfo()
    {
        AppManagerListAdapter.AppInfo appInfo = new AppManagerListAdapter.AppInfo();
        float totalSize = 0.0F;
        if (models != null)
        {
            for (SimpleAppModel appModel : (List<SimpleAppModel>)models)
            {
                if ((appModel.flags & 1L) == 0L)
                {
                    appInfo.count++;
                    totalSize = appModel.fileSize + totalSize;
                    continue;
                }
                appInfo.flaggedCount++;
            }
        }
        appInfo.totalSize = totalSize;
        return appInfo;
    }

    public void setTransmitInfo(StatisticTransmitInfo statisticTransmitInfo)
    {
        transmitInfo = statisticTransmitInfo;
    }

    /**
     * Result of getAppInfo; every field starts at zero.
     */
    public static class AppInfo
    {

        public int flaggedCount;
        public int count;
        public float totalSize;
    }
}
