/*
 * Runnable that resets the pager's scroll state to 0 through a static accessor, then repopulates
 * its pages, in that order.
 */
package unnamed;

import android.support.v4.view.DirectionalViewPager;

public class DirectionalPagerResetTask
  implements Runnable
{
  final DirectionalViewPager pager;

  public DirectionalPagerResetTask(DirectionalViewPager pager)
  {
    this.pager = pager;
  }

  public void run()
  {
    DirectionalViewPager.setScrollState(this.pager, 0);
    this.pager.populatePages();
  }
}
