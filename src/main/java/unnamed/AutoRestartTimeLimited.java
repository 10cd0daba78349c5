/*
 * Time limit for AutoRestartManagerView. Its onTimeout callback resets the view to its initial
 * state, and the timeout value goes unchanged to the base class.
 */
package unnamed;

import com.tordabex.accelerate.MobileAccelerateActivity;
import com.tordabex.accelerate.support.view.AutoRestartManagerView;

public class AutoRestartTimeLimited extends MobileAccelerateActivity.TimeLimited
{
  final AutoRestartManagerView view;

  public AutoRestartTimeLimited(AutoRestartManagerView view, int timeoutMs)
  {
    super(timeoutMs);
    this.view = view;
  }

  @Override
  public void onTimeout()
  {
    this.view.resetInitState();
  }
}
