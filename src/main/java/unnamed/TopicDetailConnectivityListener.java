/*
 * Reloads the topic detail page by calling invokeReloadData each time the network reports a
 * connection; disconnects and changes between APNs are ignored.
 */
package unnamed;

import com.tencent.assistant.activity.TopicDetailActivity;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.net.APN;

public class TopicDetailConnectivityListener implements NetworkMonitor.ConnectivityChangeListener {
    final TopicDetailActivity activity;

    public TopicDetailConnectivityListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public void onConnected(APN apn) {
        TopicDetailActivity.invokeReloadData(this.activity);
    }

    @Override
    public void onDisconnected(APN apn) {
    }

    @Override
    public void onConnectivityChanged(APN oldApn, APN newApn) {
    }
}
