/*
 * Receives the three category-index results for an AppGameView and turns each into an
 * AppGameGroupInfo added to the view's adapter. The map result clears the loading flag, picks list
 * key 2 or 3 by view type as group 1, and maps failures to error pages 1, 2 or 3 with a bounded
 * retry. The list result refills the app list cache and adds its top recommendations as group 2,
 * and the refresh result adds its list as group 3. Only errorCode 0 marks data as loaded, and the
 * two list callbacks ignore errors without any feedback.
 */
package unnamed;

import com.tencent.assistant.activity.fragment.model.AppGameGroupInfo;
import com.tencent.assistant.category.AppGameView;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppGameIndexCallback implements CategoryIndexEngineCallback {
    final AppGameView gameView;

    public AppGameIndexCallback(AppGameView appGameView) {
        this.gameView = appGameView;
    }

    @Override
    public void onCategoryIndexMapLoaded(int seq, int errorCode, Map map) {
        // Loading ends on every outcome, so this runs before the error code is examined.
        AppGameView.setLoading(this.gameView, false);
        if (errorCode == 0) {
            AppGameView.setDataLoaded(this.gameView, true);
            // A null or empty map still counts as success, so data is marked loaded, but error
            // page 1 is shown instead of content.
            if (map == null || map.size() <= 0) {
                AppGameView.showErrorPage(this.gameView, 1);
            } else if (AppGameView.getAdapter(this.gameView) != null) {
                // View type 2 reads list key 2 and every other type reads key 3. A missing list
                // adds no group, and a missing adapter skips both branches.
                if (AppGameView.getViewType(this.gameView) == 2) {
                    List list = (List) map.get(2);
                    if (list != null) {
                        HashMap hashMap = new HashMap();
                        hashMap.put(2, list);
                        AppGameGroupInfo appGameGroupInfo = new AppGameGroupInfo();
                        appGameGroupInfo.groupId = 1;
                        appGameGroupInfo.extras = hashMap;
                        appGameGroupInfo.groupName = "";
                        AppGameView.getAdapter(this.gameView).addGroup(appGameGroupInfo);
                        return;
                    }
                    return;
                }
                List list = (List) map.get(3);
                if (list != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put(3, list);
                    AppGameGroupInfo appGameGroupInfo = new AppGameGroupInfo();
                    appGameGroupInfo.groupId = 1;
                    appGameGroupInfo.extras = hashMap;
                    appGameGroupInfo.groupName = "";
                    AppGameView.getAdapter(this.gameView).addGroup(appGameGroupInfo);
                }
            }
        } else if (-800 == errorCode) {
            // Error code -800 gets its own error page 3 and is never retried.
            AppGameView.showErrorPage(this.gameView, 3);
        } else {
            AppGameView.showErrorPage(this.gameView, 2);
            // A reload happens only while the counter is above zero and the view still reports a
            // load error. For example, a count of 2 allows two reloads after failures, and a third
            // failure just leaves page 2.
            if (AppGameView.getRetryCount(this.gameView) > 0 && AppGameView.hasLoadError(this.gameView)) {
                AppGameView.loadData(this.gameView, false);
                AppGameView.decreaseRetryCount(this.gameView);
            }
        }
    }

    @Override
    public void onCategoryIndexLoaded(int seq, int errorCode, int listType, List list) {
        if (errorCode == 0) {
            AppGameView.setDataLoaded(this.gameView, true);
            if (list != null && list.size() > 0 && AppGameView.getAdapter(this.gameView) != null) {
                AppGameGroupInfo appGameGroupInfo = new AppGameGroupInfo();
                appGameGroupInfo.groupId = 2;
                appGameGroupInfo.appList = new ArrayList();
                // The cache is cleared first so that it holds only this response;
                // getTopRecommended then picks the group's apps from it.
                AppGameView.getAppListCache(this.gameView).clearApps();
                AppGameView.getAppListCache(this.gameView).addApps(list);
                appGameGroupInfo.appList.addAll(AppGameView.getAppListCache(this.gameView).getTopRecommended());
                appGameGroupInfo.groupName = AppGameView.getHostContext(this.gameView).getString(R.string.app_game_hot_rec_title);
                AppGameView.getAdapter(this.gameView).addGroup(appGameGroupInfo);
                // The more-threshold is the full list size, not the number of top recommendations
                // shown.
                AppGameView.getAdapter(this.gameView).setMoreThreshold(list.size());
            }
        }
    }

    @Override
    public void onCategoryIndexRefreshed(int seq, int errorCode, int listType, List list) {
        if (errorCode == 0) {
            AppGameView.setDataLoaded(this.gameView, true);
            if (list != null && list.size() > 0 && AppGameView.getAdapter(this.gameView) != null) {
                AppGameGroupInfo appGameGroupInfo = new AppGameGroupInfo();
                appGameGroupInfo.groupId = 3;
                // The refreshed list is stored by reference as topGameList, unlike group 2, which
                // fills a new list.
                appGameGroupInfo.topGameList = list;
                appGameGroupInfo.groupName = AppGameView.getHostContext(this.gameView).getString(R.string.app_game_index_title);
                AppGameView.getAdapter(this.gameView).addGroup(appGameGroupInfo);
            }
        }
    }
}
