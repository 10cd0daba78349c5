/*
 * Refresh listener for the tag list. Each refresh event asks the activity's engine to load the
 * next page. If the engine is null the event is dropped, and the scroll state passed in is not
 * read.
 */
package unnamed;

import com.tencent.assistant.activity.AppTagActivity;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

public class AppTagRefreshListener
  implements ITXRefreshListViewListener
{
  final AppTagActivity activity;

  public AppTagRefreshListener(AppTagActivity activity)
  {
    this.activity = activity;
  }

  public void onTXRefreshListViewRefresh(TXScrollViewBase.ScrollState scrollState)
  {
    if (AppTagActivity.getEngine(this.activity) != null)
      AppTagActivity.getEngine(this.activity).loadNextPage();
  }
}
