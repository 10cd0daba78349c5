/*
 * Reads the clicked view's tag as the tab index and forwards it to
 * TXTabBarLayoutBase.onTabClicked.
 */
package unnamed;

import android.view.View;

import com.tordabex.accelerate.support.view.TXTabBarLayoutBase;

public class TabBarClickListener
  implements View.OnClickListener
{
  final TXTabBarLayoutBase tabBar;

  public TabBarClickListener(TXTabBarLayoutBase tabBar)
  {
    this.tabBar = tabBar;
  }

  @Override
  public void onClick(View view)
  {
    // The tag must be an Integer or the cast throws ClassCastException. A null tag is passed
    // through as null.
    Integer index = (Integer)view.getTag();
    TXTabBarLayoutBase.onTabClicked(this.tabBar, index);
  }
}
