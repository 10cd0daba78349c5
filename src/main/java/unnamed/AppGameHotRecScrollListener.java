/*
 * Scroll listener for the hot recommendation list. It forwards every scroll and scroll-state event
 * to the ListViewScrollListener base class and adds no behavior of its own.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.activity.AppGameHotRecActivity;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class AppGameHotRecScrollListener extends ListViewScrollListener
{
  final AppGameHotRecActivity activity;

  public AppGameHotRecScrollListener(AppGameHotRecActivity activity)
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
   * A pure pass-through. Without the super call, the base class would not see scroll-state
   * changes.
   */
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    super.onScrollStateChanged(view, scrollState);
  }
}
