/*
 * Reloads the detail page's data whenever the network monitor reports a connection; connectivity
 * changes and disconnects are ignored.
 */
package unnamed;

import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.net.APN;

public class NetworkReconnectListener
    implements com.tencent.assistant.manager.NetworkMonitor.ConnectivityChangeListener
{

    final AppDetailActivity activity;

    public NetworkReconnectListener(AppDetailActivity appDetailActivity)
    {
        activity = appDetailActivity;
    }

    public void onConnectivityChanged(APN apn, APN apn1)
    {
    }

    public void onConnected(APN apn)
    {
        // Each connect event starts a reload, whether or not the data has already loaded.
        AppDetailActivity.callReloadData(activity);
    }

    public void onDisconnected(APN apn)
    {
    }
}
