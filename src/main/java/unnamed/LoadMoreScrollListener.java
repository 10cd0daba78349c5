/*
 * Scroll listener for the hot list of AppGameHotActivity that passes each scroll event on to
 * ListViewScrollListener.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.activity.AppGameHotActivity;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class LoadMoreScrollListener extends ListViewScrollListener
{

    final AppGameHotActivity activity;

    public LoadMoreScrollListener(AppGameHotActivity hotActivity)
    {
        activity = hotActivity;
    }

    public void onScroll(AbsListView listView, int i, int j, int k)
    {
        // Reaching the last item is checked here but triggers no action; both handlers still pass
        // the event to the superclass.
        if(listView.getLastVisiblePosition() == listView.getCount() - 1)
        {
        }
        super.onScroll(listView, i, j, k);
    }

    public void onScrollStateChanged(AbsListView listView, int i)
    {
        super.onScrollStateChanged(listView, i);
    }
}
