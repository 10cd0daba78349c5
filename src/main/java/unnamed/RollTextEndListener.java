/*
 * Converts the end of a roll-text animation into a handler message based on result style. Style 0
 * sends 101, 1 sends 102, and 2 sends 103; any other style sends nothing.
 */
package unnamed;

import android.os.Message;

import com.tordabex.accelerate.support.view.RollTextView;
import com.tordabex.accelerate.support.view2.AccelerateContentView2;

public class RollTextEndListener
  implements RollTextView.AnimationListener
{
  final AccelerateContentView2 view;

  public RollTextEndListener(AccelerateContentView2 view)
  {
    this.view = view;
  }

  @Override
  public void animationEnd()
  {
    if (AccelerateContentView2.getResultStyle(this.view) == 0)
    {
      // sendMessage only queues the message, so handling happens on the handler's looper after
      // animationEnd returns.
      Message msg = AccelerateContentView2.getHandlerOf(this.view).obtainMessage(101);
      AccelerateContentView2.getHandlerOf(this.view).sendMessage(msg);
      return;
    }
    if (AccelerateContentView2.getResultStyle(this.view) == 1)
    {
      Message msg = AccelerateContentView2.getHandlerOf(this.view).obtainMessage(102);
      AccelerateContentView2.getHandlerOf(this.view).sendMessage(msg);
      return;
    }
    if (AccelerateContentView2.getResultStyle(this.view) == 2)
    {
      Message msg = AccelerateContentView2.getHandlerOf(this.view).obtainMessage(103);
      AccelerateContentView2.getHandlerOf(this.view).sendMessage(msg);
    }
  }
}
