/*
 * Listens for connectivity changes for the category screen. Only a new connection does any work:
 * if the screen's category view exists and says it needs a refresh, the categories are reloaded
 * and the view is redrawn.
 */
package unnamed;

import com.tencent.assistant.activity.AppCategoryActivity;
import com.tencent.assistant.manager.NetworkMonitor.ConnectivityChangeListener;
import com.tencent.assistant.module.CategoryEngine;
import com.tencent.assistant.net.APN;

public class CategoryNetworkListener implements ConnectivityChangeListener {

    final AppCategoryActivity activity;

    public CategoryNetworkListener(AppCategoryActivity appCategoryActivity) {
        this.activity = appCategoryActivity;
    }

    @Override
    public void onConnected(APN apn) {
        // The null check comes first, so a connect event that arrives before the view exists is
        // ignored.
        if (AppCategoryActivity.getCategoryView(this.activity) != null && AppCategoryActivity.getCategoryView(this.activity).needRefresh()) {
            // The engine load is started before the view's refresh.
            CategoryEngine.getInstance().loadCategories();
            AppCategoryActivity.getCategoryView(this.activity).refreshData();
        }
    }

    @Override
    public void onDisconnected(APN apn) {
    }

    @Override
    public void onConnectivityChanged(APN oldApn, APN newApn) {
    }
}
