/*
 * When the time limit is cancelled, returns AccelerateContentView2 to its initial state and clears
 * its need-load flag, but only if the view asks for a reset.
 */
package unnamed;

import com.tordabex.accelerate.support.view2.AccelerateContentView2;

public class AccelerateContentView2TimeLimited extends AccelerateContentView2.TimeLimited
{
  final AccelerateContentView2 view;

  public AccelerateContentView2TimeLimited(AccelerateContentView2 view, int limitTime)
  {
    super(limitTime);
    this.view = view;
  }

  @Override
  public void handleAfterCancelLimited()
  {
    // If needResetToInit returns false, nothing changes, and the need-load flag keeps its current
    // value.
    if (this.view.needResetToInit())
    {
      this.view.resetInitState();
      AccelerateContentView2.setNeedLoad(this.view, false);
    }
  }
}
