/*
 * Delivers the map built by LoadAppsRunnable to callLoadDataFinish as a new ArrayList of the map's
 * values, with the flag true.
 */
package unnamed;

import com.tordabex.accelerate.support.view2.AccelerateContentView2;

import java.util.ArrayList;
import java.util.HashMap;

class PostAppsRunnable
  implements Runnable
{
  final LoadAppsRunnable loader;
  final HashMap appMap;

  PostAppsRunnable(LoadAppsRunnable loader, HashMap appMap)
  {
    this.loader = loader;
    this.appMap = appMap;
  }

  @Override
  public void run()
  {
    // List order follows HashMap iteration, which is unspecified.
    AccelerateContentView2.callLoadDataFinish(this.loader.view, new ArrayList(this.appMap.values()), true);
  }
}
