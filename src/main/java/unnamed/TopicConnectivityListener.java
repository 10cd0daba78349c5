/*
 * Watches network changes for TopicActivity and calls the activity's callReloadIfEmpty on each
 * reconnect; disconnects and changes between APNs are ignored.
 */
package unnamed;

import com.tencent.assistant.activity.TopicActivity;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.net.APN;

public class TopicConnectivityListener implements NetworkMonitor.ConnectivityChangeListener {
    final TopicActivity activity;

    public TopicConnectivityListener(TopicActivity topicActivity) {
        this.activity = topicActivity;
    }

    @Override
    public void onConnected(APN apn) {
        TopicActivity.callReloadIfEmpty(this.activity);
    }

    @Override
    public void onDisconnected(APN apn) {
    }

    @Override
    public void onConnectivityChanged(APN oldApn, APN newApn) {
    }
}
