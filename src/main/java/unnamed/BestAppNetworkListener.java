/*
 * Triggers a refresh of the best-app activity when a connection appears or changes. The activity
 * must report the network available first.
 */
package unnamed;

import com.tencent.assistant.activity.BestAppActivity;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.net.APN;

public class BestAppNetworkListener
  implements NetworkMonitor.ConnectivityChangeListener
{
  final BestAppActivity activity;

  public BestAppNetworkListener(BestAppActivity activity)
  {
    this.activity = activity;
  }

  public void onConnected(APN apn)
  {
    if (BestAppActivity.isNetworkAvailable(this.activity))
      BestAppActivity.triggerRefresh(this.activity);
  }

  public void onConnectivityChanged(APN oldApn, APN newApn)
  {
    if (BestAppActivity.isNetworkAvailable(this.activity))
      BestAppActivity.triggerRefresh(this.activity);
  }

  /**
   * Disconnects trigger nothing; the next connect or change event is what restarts loading.
   */
  public void onDisconnected(APN apn)
  {
  }
}
