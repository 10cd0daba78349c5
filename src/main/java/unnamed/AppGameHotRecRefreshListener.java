/*
 * Refresh listener for the hot recommendation list view. Its refresh callback has an empty body,
 * so a refresh event from the list starts no load and changes no state.
 */
package unnamed;

import com.tencent.assistant.activity.AppGameHotRecActivity;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

public class AppGameHotRecRefreshListener
  implements ITXRefreshListViewListener
{
  final AppGameHotRecActivity activity;

  public AppGameHotRecRefreshListener(AppGameHotRecActivity activity)
  {
    this.activity = activity;
  }

  public void onTXRefreshListViewRefresh(TXScrollViewBase.ScrollState scrollState)
  {
  }
}
