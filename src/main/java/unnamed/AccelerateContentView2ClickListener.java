package unnamed;

import android.view.View;

import com.tordabex.accelerate.support.view2.AccelerateContentView2;
import com.qq.st.StatisticManager;

public class AccelerateContentView2ClickListener
  implements View.OnClickListener
{
  final AccelerateContentView2 view;

  public AccelerateContentView2ClickListener(AccelerateContentView2 paramAccelerateContentView2)
  {
    this.view = paramAccelerateContentView2;
  }

  @Override
  public void onClick(View paramView)
  {
    // Reports the click to statistics before starting acceleration. The stat codes and label fill
    // both halves of the report, and the codes are read fresh on each click.
    String str = AccelerateContentView2.getContextOf(this.view).getString(2131362932);
    StatisticManager.reportDetailed(AccelerateContentView2.getStatCodeFirst(this.view), AccelerateContentView2.getStatCodeSecond(this.view), str, null, null, null, "22", AccelerateContentView2.getStatCodeFirst(this.view), AccelerateContentView2.getStatCodeSecond(this.view), str, null, null, "1");
    AccelerateContentView2.callExecuteAccelerate(this.view);
  }
}
