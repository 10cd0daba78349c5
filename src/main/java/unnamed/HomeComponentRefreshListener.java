/*
 * Reloads home data when the refresh view is clicked.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.HomeComponentView;
import com.tencent.assistant.manager.HomePageManager;

public class HomeComponentRefreshListener implements View.OnClickListener {
    final HomeComponentView homeView;

    public HomeComponentRefreshListener(HomeComponentView homeComponentView) {
        this.homeView = homeComponentView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Load state and view data are reset before loadHomeData, with the loading flag set to
        // false in between, so the reload starts from a cleared view.
        HomePageManager.getInstance().resetLoadState();
        this.homeView.resetData();
        HomeComponentView.setLoadingVisibleOf(this.homeView, false);
        HomePageManager.getInstance().loadHomeData();
    }
}
