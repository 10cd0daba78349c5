/*
 * Reloads the hot recommendation activity's data when the network connects or changes. The
 * activity's own network check must pass first; both callbacks share that guard.
 */
package unnamed;

import com.tencent.assistant.activity.AppGameHotRecActivity;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.net.APN;

public class AppGameHotRecNetworkListener
  implements NetworkMonitor.ConnectivityChangeListener
{
  final AppGameHotRecActivity activity;

  public AppGameHotRecNetworkListener(AppGameHotRecActivity activity)
  {
    this.activity = activity;
  }

  public void onConnected(APN apn)
  {
    if (AppGameHotRecActivity.checkNetwork(this.activity))
      AppGameHotRecActivity.reloadData(this.activity);
  }

  public void onConnectivityChanged(APN oldApn, APN newApn)
  {
    if (AppGameHotRecActivity.checkNetwork(this.activity))
      AppGameHotRecActivity.reloadData(this.activity);
  }

  /**
   * A disconnect is ignored. Nothing reloads until the next connect or change event.
   */
  public void onDisconnected(APN apn)
  {
  }
}
