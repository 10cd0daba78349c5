/*
 * Re-triggers an AppGameView load after a connectivity change, but only when the previous load
 * ended in error; plain connect and disconnect events are ignored.
 */
package unnamed;

import com.tencent.assistant.category.AppGameView;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.net.APN;

public class AppGameNetworkListener implements NetworkMonitor.ConnectivityChangeListener {
    final AppGameView gameView;

    public AppGameNetworkListener(AppGameView appGameView) {
        this.gameView = appGameView;
    }

    @Override
    public void onDisconnected(APN apn) {
    }

    @Override
    public void onConnected(APN apn) {
    }

    @Override
    public void onConnectivityChanged(APN oldApn, APN newApn) {
        // No retry counter is consumed here, unlike the retry in AppGameIndexCallback.
        if (AppGameView.hasLoadError(this.gameView)) {
            AppGameView.loadData(this.gameView, false);
        }
    }
}
