/*
 * Runnable that sets the best-app activity's loading state to true when run, and does nothing
 * more.
 */
package unnamed;

import com.tencent.assistant.activity.BestAppActivity;

public class BestAppLoadTask
  implements Runnable
{
  final BestAppActivity activity;

  public BestAppLoadTask(BestAppActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    BestAppActivity.setLoadingState(this.activity, true);
  }
}
