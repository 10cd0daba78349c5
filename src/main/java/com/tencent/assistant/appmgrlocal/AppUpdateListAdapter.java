/*
 * Adapter that shows SimpleAppModel entries as update cards in a single column. It inflates or
 * reuses AppUpdateCard views, fills them, and places them through config. When config is null,
 * cards are filled but get no scaling or placement.
 */
package com.tencent.assistant.appmgrlocal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.ScreenAdapters.AppUpdateConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.category.AdapterAppUIUpdater;
import com.tencent.assistant.category.GridListAdapterBase;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.AppUpdateCard;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.model.SimpleAppModel;

import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Single-column list of update cards. models starts empty. context is taken from the first
 * cell's parent; with neither, cells come back null.
 */
public class AppUpdateListAdapter extends GridListAdapterBase
    implements IManagerBaseAdapter, AdapterAppUIUpdater.IAdapterViewUpdater
{

    /**
     * Nothing in this class adds to the list; getCellView casts its elements to SimpleAppModel.
     */
    private List models = new ArrayList();
    private Context context;
    private IViewInvalidater invalidater;
    /**
     * Public and null unless assigned from outside; while null, relayoutCard and
     * adjustScreenConfig do nothing.
     */
    public AppUpdateConfig config;

    public AppUpdateListAdapter()
    {
    }

    @Override
    public void setInvalidater(IViewInvalidater viewInvalidater)
    {
        // Only cards inflated after this call receive the new invalidater.
        invalidater = viewInvalidater;
    }

    @Override
    public boolean hasContent()
    {
        return getDataCount() > 0;
    }

    @Override
    public short getColumnCount(int i)
    {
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
     * Returns the given view unchanged when the model is null. Returns null when no context can be
     * found or when a recycled view is not an AppUpdateCard.
     */
    @Override
    public View getCellView(int i, View view, ViewGroup viewGroup)
    {
        SimpleAppModel appModel = (SimpleAppModel)getModel(i);
        if (appModel == null)
            return view;
        // The context is taken once from the parent and cached for later cells.
        if (context == null && viewGroup != null)
            context = viewGroup.getContext();
        if (context == null)
            return null;
        AppUpdateCard appUpdateCard;
        if (view == null)
        {
            appUpdateCard = (AppUpdateCard)View.inflate(context, R.layout.app_update_card, null);
            appUpdateCard.setInvalidater(invalidater);
        } else
        if (view instanceof AppUpdateCard)
            appUpdateCard = (AppUpdateCard)view;
        else
            return null;
        // True only for a card inflated in this call, so its hierarchy is scaled just once.
        boolean isNewView = view == null;
        appUpdateCard.fillValue(appModel);
        relayoutCard(i, appUpdateCard, isNewView);
        view = appUpdateCard;
        return view;
    }

    /**
     * The hierarchy is scaled before the grid layout is applied.
     */
    private void relayoutCard(int i, View view, boolean isNewView)
    {
        if (config != null)
        {
            if (isNewView)
                RelayoutTool.relayoutViewHierarchy(view, config.scale / config.scale2, true);
            ScreenAdapterHelper.applyLayout(ScreenAdapterLocation.computeLocation(i, getDataCount(), getColumnCount(-1)), view, config, true);
        }
    }

    @Override
    public void adjustScreenConfig(int i, int j)
    {
        // Only the first call with both sizes nonzero, while totalSize is still not positive,
        // stores j and applies the config; later calls are ignored.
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
     * Has no fields.
     */
    public static class AppInfo
    {
    }
}
