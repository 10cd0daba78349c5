/*
 * Scroll listener for the tag list. It passes every scroll and scroll-state callback through to
 * the ListViewScrollListener base class without adding behavior.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.activity.AppTagActivity;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class AppTagScrollListener extends ListViewScrollListener
{
  final AppTagActivity activity;

  public AppTagScrollListener(AppTagActivity activity)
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
   * Dropping this super call would hide scroll-state changes from the base class.
   */
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    super.onScrollStateChanged(view, scrollState);
  }
}
