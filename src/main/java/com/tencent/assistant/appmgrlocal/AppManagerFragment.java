/*
 * Fragment that inflates the app manager view once and hands back that same view on every later
 * onCreateView call.
 */
package com.tencent.assistant.appmgrlocal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.component.AppManagerView;
import com.tencent.qqappmarket.hd.R;

public class AppManagerFragment extends TXBaseFragment
{
    /**
     * Cached view; null until the first inflation.
     */
    AppManagerView appManagerView;

    public AppManagerFragment()
    {
        appManagerView = null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle)
    {
        // Reuses the cached view, so the layout is inflated only once per fragment instance.
        if (appManagerView != null)
            return appManagerView;
        // Without an inflater the base class result is returned and nothing is cached.
        if (layoutInflater == null)
            return super.onCreateView(layoutInflater, container, bundle);
        appManagerView = (AppManagerView)layoutInflater.inflate(R.layout.app_manager_view, null);
        return appManagerView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
