/*
 * Receives home page data updates for a home component view and passes each map on to the view's
 * invalidate path; onFirstPageLoaded does nothing.
 */
package unnamed;

import com.tencent.assistant.component.HomeComponentView;
import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.utils.XLog;

import java.util.Map;

public class HomePageDataCallback implements HomePageManager.HomePageManagerDataCallback {
    final HomeComponentView homeView;

    public HomePageDataCallback(HomeComponentView homeComponentView) {
        this.homeView = homeComponentView;
    }

    @Override // com.tencent.assistant.manager.HomePageManager.HomePageManagerDataCallback
    public void onFirstPageLoaded() {
    }

    @Override // com.tencent.assistant.manager.HomePageManager.HomePageManagerDataCallback
    public void onDataUpdated(int homeEngineScene, int method, Map mapList) {
        // Logs 0 for a null map, so the log line itself never dereferences null.
        XLog.debug("HomeComponentView", "HomeComponentView start updateView !!!! + mDataMap size = " + (mapList == null ? 0 : mapList.size()));
        if (mapList != null && mapList.size() > 0) {
            // The loading flag is set to true only for a non-empty map.
            HomeComponentView.setLoadingVisibleOf(this.homeView, true);
        }
        // Called on every update, including for null or empty maps.
        this.homeView.sendMessageToViewInvalidateMessage(mapList);
    }
}
