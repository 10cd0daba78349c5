/*
 * Scroll listener for the best-app list. It relays scroll and scroll-state events to the
 * ListViewScrollListener base class and adds no behavior of its own.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.activity.BestAppActivity;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class BestAppScrollListener extends ListViewScrollListener
{
  final BestAppActivity activity;

  public BestAppScrollListener(BestAppActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    if (view.getLastVisiblePosition() == -1 + view.getCount());
    super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
  }

  /**
   * A pure pass-through; the super call is what lets the base class see state changes.
   */
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    super.onScrollStateChanged(view, scrollState);
  }
}
