/*
 * Connectivity listener for CategoryIndexView. A connect or a network switch reloads the index
 * while the view reports a network, and a disconnect is ignored.
 */
package unnamed;

import com.tencent.assistant.category.CategoryIndexView;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.net.APN;

/**
 * Loads the index again when the network comes back; losing it changes nothing on screen.
 */
public class NetworkChangeListener implements NetworkMonitor.ConnectivityChangeListener {

    final CategoryIndexView view;

    public NetworkChangeListener(CategoryIndexView view) {
        this.view = view;
    }

    @Override
    public void onConnected(APN apn) {
        if (CategoryIndexView.accessHasNetwork(this.view)) {
            // The false argument is passed through unchanged to the view's load.
            CategoryIndexView.accessLoadData(this.view, false);
        }
    }

    @Override
    public void onDisconnected(APN apn) {
    }

    @Override
    public void onConnectivityChanged(APN fromApn, APN toApn) {
        // A switch between networks reloads too, but only while the view still reports a network.
        if (CategoryIndexView.accessHasNetwork(this.view)) {
            CategoryIndexView.accessLoadData(this.view, false);
        }
    }
}
