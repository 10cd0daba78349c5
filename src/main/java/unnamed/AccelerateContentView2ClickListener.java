/*
 * On click, sends a detailed statistics report built from the view's two stat codes and the
 * localized open_accelerate label. It then starts acceleration through callExecuteAccelerate.
 */
package unnamed;

import android.view.View;

import com.tencent.qqappmarket.hd.R;
import com.tordabex.accelerate.support.view2.AccelerateContentView2;
import com.qq.st.StatisticManager;

public class AccelerateContentView2ClickListener
  implements View.OnClickListener
{
  final AccelerateContentView2 view;

  public AccelerateContentView2ClickListener(AccelerateContentView2 view)
  {
    this.view = view;
  }

  @Override
  public void onClick(View v)
  {
    String label = AccelerateContentView2.getContextOf(this.view).getString(R.string.open_accelerate);
    // The same two stat codes and the label are repeated in both halves of the argument list. The
    // literals "22" and "1" are passed as they stand.
    StatisticManager.reportDetailed(AccelerateContentView2.getStatCodeFirst(this.view), AccelerateContentView2.getStatCodeSecond(this.view), label, null, null, null, "22", AccelerateContentView2.getStatCodeFirst(this.view), AccelerateContentView2.getStatCodeSecond(this.view), label, null, null, "1");
    // Acceleration is triggered only after the report call returns.
    AccelerateContentView2.callExecuteAccelerate(this.view);
  }
}
