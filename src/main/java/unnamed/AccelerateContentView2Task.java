/*
 * Runs MobileAccelerateTask on behalf of AccelerateContentView2 and mirrors it in the UI. Before
 * execution, it switches the show view's button to the accelerating label and refreshes the
 * header. After execution, it passes the freed-memory result to callAccelerateFinish.
 */
package unnamed;

import com.tencent.qqappmarket.hd.R;
import com.tordabex.accelerate.MobileAccelerateTask;
import com.tordabex.accelerate.support.view2.AccelerateContentView2;
import com.tencent.assistant.utils.XLog;
import com.tencent.tmsecure.module.optimize.OptimizeManager;

public class AccelerateContentView2Task extends MobileAccelerateTask
{
  final AccelerateContentView2 view;

  public AccelerateContentView2Task(AccelerateContentView2 view, OptimizeManager optimizeManager, boolean returnFreedMemory)
  {
    super(optimizeManager, returnFreedMemory);
    this.view = view;
  }

  @Override
  protected void onCancelled()
  {
    super.onCancelled();
  }

  @Override
  protected void onPostExecute(Object result)
  {
    // The result is cast to Long. A null result would make showResult throw NullPointerException
    // when it calls longValue.
    showResult((Long)result);
  }

  @Override
  protected void onPreExecute()
  {
    // Styling is skipped entirely when the view has no show view.
    if (AccelerateContentView2.getShowView(this.view) != null)
    {
      AccelerateContentView2.getShowView(this.view).setAccelerateBtnStyle(1, AccelerateContentView2.getContextOf(this.view).getString(R.string.accelerate_btn_accelerating));
      AccelerateContentView2.getShowView(this.view).refreshHeader(20, true, false);
    }
  }

  protected void showResult(Long result)
  {
    XLog.debug("AccelerateContentView2", "executeAccelerate result = " + result);
    // A non-positive result such as 0 or -5 is reported as (true, 0). A positive result such as
    // 1024 is reported as (false, 1024).
    if (result.longValue() <= 0L)
    {
      AccelerateContentView2.callAccelerateFinish(this.view, true, 0L);
      return;
    }
    AccelerateContentView2.callAccelerateFinish(this.view, false, result.longValue());
  }
}
