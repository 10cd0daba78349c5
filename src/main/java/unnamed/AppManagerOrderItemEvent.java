/*
 * Applies a sort order picked in the popup to AppManagerView. It sets the sort mode on the
 * adapter; when that reports a change, it refreshes the list, scrolls to the top, looks up the
 * order's label and reports it, with the framework activity's path values in pop mode and fixed
 * ones otherwise. Whether or not the mode changed, it then stores the type as the tab type and
 * refreshes the tip text.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.appmgrlocal.AppManagerListAdapter;
import com.tencent.assistant.appmgrlocal.PopupOrderWin;
import com.tencent.assistant.component.AppManagerView;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.qqappmarket.hd.R;

class AppManagerOrderItemEvent implements PopupOrderWin.IOrderItemEvent {
    final AppManagerOrderClickListener owner;

    AppManagerOrderItemEvent(AppManagerOrderClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onItemSelected(int type) {
        // With no adapter the selection is dropped entirely, including the tab type update below.
        if (this.owner.view.adapter != null) {
            boolean changed = ((AppManagerListAdapter) this.owner.view.adapter).setSortMode(type);
            if (changed) {
                ((AppManagerListAdapter) this.owner.view.adapter).notifyDataSetChanged();
                ((TXRefreshListView) this.owner.view.contentView).setSelection(0);
                String gameInfo;
                // Types 1 to 4 each map to their own label; any other type falls back to the type
                // 1 label, e.g. type 7 reports the same label as type 1.
                if (type == 1) {
                    gameInfo = AstApp.getInstanceBlocking().getString(R.string.app_manager_sort_1);
                } else if (type == 2) {
                    gameInfo = AstApp.getInstanceBlocking().getString(R.string.app_manager_sort_2);
                } else if (type == 3) {
                    gameInfo = AstApp.getInstanceBlocking().getString(R.string.app_manager_sort_3);
                } else if (type == 4) {
                    gameInfo = AstApp.getInstanceBlocking().getString(R.string.app_manager_sort_4);
                } else {
                    gameInfo = AstApp.getInstanceBlocking().getString(R.string.app_manager_sort_1);
                }
                if (PopMainFrameworkActivity.isPopMode) {
                    StatisticManager.reportDetailed("_1_13", "_2_35", "_3_5", gameInfo, null, null, "27", PopMainFrameworkActivity.path1, PopMainFrameworkActivity.path2, null, null, null, "1");
                } else {
                    StatisticManager.reportDetailed("_1_13", "_2_35", "_3_5", gameInfo, null, null, "27", "_1_13", "_2_35", "_3_5", null, null, "1");
                }
            }
            // Stored even when setSortMode returned false, so picking the current order again
            // still refreshes the tip text.
            AppManagerView.setTabType(this.owner.view, type);
            AppManagerView.refreshTipText(this.owner.view);
        }
    }
}
