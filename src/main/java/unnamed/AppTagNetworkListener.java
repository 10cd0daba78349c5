/*
 * Reloads the tag activity's data whenever a connection is made or changes. Each reload is guarded
 * by the activity's network check, so none starts while it reports no network.
 */
package unnamed;

import com.tencent.assistant.activity.AppTagActivity;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.net.APN;

public class AppTagNetworkListener
  implements NetworkMonitor.ConnectivityChangeListener
{
  final AppTagActivity activity;

  public AppTagNetworkListener(AppTagActivity activity)
  {
    this.activity = activity;
  }

  public void onConnected(APN apn)
  {
    if (AppTagActivity.checkNetwork(this.activity))
      AppTagActivity.reloadData(this.activity);
  }

  public void onConnectivityChanged(APN oldApn, APN newApn)
  {
    if (AppTagActivity.checkNetwork(this.activity))
      AppTagActivity.reloadData(this.activity);
  }

  /**
   * Disconnects trigger nothing; recovery waits for the next connect or change event.
   */
  public void onDisconnected(APN apn)
  {
  }
}
