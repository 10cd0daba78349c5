/*
 * Runnable that, when run, queries the button's switched-on state through
 * SwitchButton.isSwitchedOn.
 */
package unnamed;

import com.tordabex.accelerate.support.view.SwitchButton;

public class SwitchButtonCheckRunnable
  implements Runnable
{
  final SwitchButton button;

  public SwitchButtonCheckRunnable(SwitchButton button)
  {
    this.button = button;
  }

  @Override
  public void run()
  {
    if (SwitchButton.isSwitchedOn(this.button));
  }
}
