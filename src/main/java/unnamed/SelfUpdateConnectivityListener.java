package unnamed;

import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SelfUpdateManager;
import com.tencent.assistant.net.APN;

/**
 * Starts the known update again once Wi-Fi is back, in the mode it last ran in; a silent update
 * waits for Wi-Fi.
 */
public class SelfUpdateConnectivityListener implements NetworkMonitor.ConnectivityChangeListener {
    final SelfUpdateManager manager;

    public SelfUpdateConnectivityListener(SelfUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnected(APN apn) {
        resumeOnWifi(apn);
    }

    /** A lost connection fails the running download by itself. */
    @Override
    public void onDisconnected(APN apn) {
    }

    @Override
    public void onConnectivityChanged(APN fromApn, APN toApn) {
        resumeOnWifi(toApn);
    }

    private void resumeOnWifi(APN apn) {
        if (apn == APN.WIFI && SelfUpdateManager.getUpdateInfo(this.manager) != null) {
            this.manager.startUpdate(SelfUpdateManager.getUpdateType(this.manager));
        }
    }
}
