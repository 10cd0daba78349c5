/*
 * Reacts to home data arriving for the friends-play component by switching between its logged-in
 * view and its error page. Only load types 5 and 6 are handled; any other type leaves the views
 * untouched. A null or empty map shows the error page. A non-empty map clears the shared ready
 * flag, replaces the stored home data and shows the logged-in view.
 */
package unnamed;

import android.view.View;
import com.tencent.assistant.component.FriendsPlayComponent;
import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.assistant.utils.XLog;

import java.util.LinkedHashMap;

public class FriendsPlayDataCallback extends HomeDataEngineCallback.Stub {
    final FriendsPlayComponent component;

    public FriendsPlayDataCallback(FriendsPlayComponent friendsPlayComponent) {
        this.component = friendsPlayComponent;
    }

    @Override // com.tencent.assistant.module.callback.HomeDataEngineCallback
    public void onHomeDataLoaded(int loadType, int errorCode, int dataType, LinkedHashMap homeData) {
        if (loadType == 5 || loadType == 6) {
            // Null and empty maps are treated alike and return before the shared manager is
            // touched.
            if (homeData == null || homeData.size() <= 0) {
                FriendsPlayComponent.getLoginView(this.component).setVisibility(View.GONE);
                this.component.mQQUnloginView.setVisibility(View.VISIBLE);
                this.component.mQQUnloginView.showErrorPage(true);
                return;
            }
            HomePageManager.dataReady = false;
            XLog.debug("FriendsPlayComponent", "onHomeDataLoad mapList mapList size = " + homeData.size());
            // The order is kept: removeFakeData, then putHomeData, both on the same manager
            // instance.
            HomePageManager.getInstance().removeFakeData();
            HomePageManager.getInstance().putHomeData(homeData);
            FriendsPlayComponent.getLoginView(this.component).setVisibility(View.VISIBLE);
            this.component.mQQUnloginView.setVisibility(View.GONE);
            this.component.mQQUnloginView.showErrorPage(false);
        }
    }
}
