/*
 * Pull-to-refresh listener for AppGameHotActivity whose refresh callback does nothing, so a pull
 * gesture starts no reload; it only keeps a reference to the activity.
 */
package unnamed;

import com.tencent.assistant.activity.AppGameHotActivity;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXScrollViewBase.ScrollState;

public class RefreshListener
    implements ITXRefreshListViewListener
{

    final AppGameHotActivity activity;

    public void onTXRefreshListViewRefresh(ScrollState scrollState)
    {
    }

    public RefreshListener(AppGameHotActivity hotActivity)
    {
        activity = hotActivity;
    }
}
