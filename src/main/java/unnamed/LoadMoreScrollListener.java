package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.activity.AppGameHotActivity;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class LoadMoreScrollListener extends ListViewScrollListener
{

    final AppGameHotActivity activity;

    public LoadMoreScrollListener(AppGameHotActivity appgamehotactivity)
    {
        activity = appgamehotactivity;
    }

    /**
     * The last-item check takes no action. The event is still forwarded so ListViewScrollListener
     * keeps working.
     */
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        if(abslistview.getLastVisiblePosition() == abslistview.getCount() - 1)
        {
        }
        super.onScroll(abslistview, i, j, k);
    }

    /**
     * Forwarded unchanged to ListViewScrollListener.
     */
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        super.onScrollStateChanged(abslistview, i);
    }
}
