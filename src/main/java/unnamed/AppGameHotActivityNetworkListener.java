/*
 * Refreshes the hot apps and games activity's data when a connection appears or switches. Each
 * time, the activity must first report the network as available; both callbacks apply the same
 * check.
 */
package unnamed;

import com.tencent.assistant.activity.AppGameHotActivity;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.net.APN;

public class AppGameHotActivityNetworkListener
  implements NetworkMonitor.ConnectivityChangeListener
{
  final AppGameHotActivity activity;

  public AppGameHotActivityNetworkListener(AppGameHotActivity activity)
  {
    this.activity = activity;
  }

  public void onConnected(APN apn)
  {
    if (AppGameHotActivity.accessIsNetworkAvailable(this.activity))
      AppGameHotActivity.accessRefreshData(this.activity);
  }

  public void onConnectivityChanged(APN oldApn, APN newApn)
  {
    if (AppGameHotActivity.accessIsNetworkAvailable(this.activity))
      AppGameHotActivity.accessRefreshData(this.activity);
  }

  /**
   * Losing the connection triggers nothing. Data is fetched again only when a later connect or
   * change event passes the availability check.
   */
  public void onDisconnected(APN apn)
  {
  }
}
