package unnamed;

import android.view.View;

import com.tordabex.accelerate.support.view.TXTabBarLayoutBase;

public class TabBarClickListener
  implements View.OnClickListener
{
  final TXTabBarLayoutBase base;

  public TabBarClickListener(TXTabBarLayoutBase paramTXTabBarLayoutBase)
  {
    this.base = paramTXTabBarLayoutBase;
  }

  @Override
  public void onClick(View paramView)
  {
    // The tab view's tag must be an Integer or null; any other tag throws ClassCastException.
    Integer localInteger = (Integer)paramView.getTag();
    TXTabBarLayoutBase.onTabClicked(this.base, localInteger);
  }
}
