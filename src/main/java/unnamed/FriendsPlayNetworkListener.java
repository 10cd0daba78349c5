/*
 * Restarts the friends-play request when the network returns. Connection and connectivity-change
 * events both run the component's network check and start a request only when it returns true; a
 * disconnect does nothing.
 */
package unnamed;

import com.tencent.assistant.component.FriendsPlayComponent;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.net.APN;

public class FriendsPlayNetworkListener implements NetworkMonitor.ConnectivityChangeListener {
    final FriendsPlayComponent component;

    public FriendsPlayNetworkListener(FriendsPlayComponent friendsPlayComponent) {
        this.component = friendsPlayComponent;
    }

    @Override // com.tencent.assistant.manager.NetworkMonitor.ConnectivityChangeListener
    public void onConnected(APN apn) {
        // The check runs on every event, so a connect followed by a change can start a request
        // each time.
        if (FriendsPlayComponent.checkNetwork(this.component)) {
            FriendsPlayComponent.startRequest(this.component);
        }
    }

    @Override // com.tencent.assistant.manager.NetworkMonitor.ConnectivityChangeListener
    public void onDisconnected(APN apn) {
    }

    @Override // com.tencent.assistant.manager.NetworkMonitor.ConnectivityChangeListener
    public void onConnectivityChanged(APN oldApn, APN newApn) {
        if (FriendsPlayComponent.checkNetwork(this.component)) {
            FriendsPlayComponent.startRequest(this.component);
        }
    }
}
