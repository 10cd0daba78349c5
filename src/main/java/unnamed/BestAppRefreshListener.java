/*
 * Refresh listener for the best-app list whose refresh callback has an empty body. A refresh event
 * from the list view therefore starts no load and changes no state.
 */
package unnamed;

import com.tencent.assistant.activity.BestAppActivity;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

public class BestAppRefreshListener
  implements ITXRefreshListViewListener
{
  final BestAppActivity activity;

  public BestAppRefreshListener(BestAppActivity activity)
  {
    this.activity = activity;
  }

  public void onTXRefreshListViewRefresh(TXScrollViewBase.ScrollState scrollState)
  {
  }
}
