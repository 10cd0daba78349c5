/*
 * Scroll listener for the installed-necessary list. Both overrides only call the
 * ListViewScrollListener base methods, so behavior is exactly the base class's.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.activity.InstalledNecessaryActivity;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class InstalledNecessaryScrollListener extends ListViewScrollListener {

	final InstalledNecessaryActivity activity;
	
	public InstalledNecessaryScrollListener(InstalledNecessaryActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
