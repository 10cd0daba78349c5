package unnamed;

import com.tencent.assistant.activity.AppGameHotRecActivity;
import com.tencent.assistant.manager.NetworkMonitor$ConnectivityChangeListener;
import com.tencent.assistant.net.APN;

/**
 * Triggers a refresh on connect or connectivity change, only when the network reports available.
 * Disconnects are ignored.
 */
public class AppGameHotRecNetworkListener
  implements NetworkMonitor$ConnectivityChangeListener
{
  final AppGameHotRecActivity activity;

  public AppGameHotRecNetworkListener(AppGameHotRecActivity activity)
  {
    this.activity = activity;
  }

  public void onConnected(APN apn)
  {
    if (AppGameHotRecActivity.isNetworkAvailable(this.activity))
      AppGameHotRecActivity.triggerRefresh(this.activity);
  }

  public void onConnectivityChanged(APN apn1, APN apn2)
  {
    if (AppGameHotRecActivity.isNetworkAvailable(this.activity))
      AppGameHotRecActivity.triggerRefresh(this.activity);
  }

  public void onDisconnected(APN apn)
  {
  }
}
